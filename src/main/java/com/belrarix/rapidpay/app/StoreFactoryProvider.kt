package com.belrarix.rapidpay.app

import empty.StoreViewModelFactory
import app.functional.bind.j_2

/**
 * Has no dependencies; the context is ignored and a new factory is built each time.
 */
public object StoreFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = StoreViewModelFactory()
}
