package com.belrarix.rapidpay.app

import app.dashboard.viewmodel.PagerAdapterFactory
import app.functional.bind.j_2

/**
 * The context is unused; every invocation creates a separate adapter factory.
 */
public object PagerAdapterFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = PagerAdapterFactory()
}
