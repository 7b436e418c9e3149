package com.belrarix.rapidpay.app

import app.functional.bind.j_2
import viewmodel.factory2.SimpleViewModelFactory

/**
 * Ignores the context; each call returns a new factory with no dependencies.
 */
public object SimpleFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = SimpleViewModelFactory()
}
