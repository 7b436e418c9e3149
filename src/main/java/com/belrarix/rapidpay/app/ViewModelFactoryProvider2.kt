package com.belrarix.rapidpay.app

import app.functional.bind.j_2
import viewmodel.factory.ViewModelFactory

/**
 * The context is unused here; every invocation creates a separate factory instance.
 */
public object ViewModelFactoryProvider2 : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = ViewModelFactory()
}
