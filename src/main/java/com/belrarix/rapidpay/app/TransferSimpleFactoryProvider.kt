package com.belrarix.rapidpay.app

import app.functional.bind.j_2
import app.transfer.viewmodel.SimpleViewModelFactory

/**
 * The transfer package's SimpleViewModelFactory, not the one in viewmodel.factory2; a new instance
 * is created per call.
 */
public object TransferSimpleFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = SimpleViewModelFactory()
}
