/*
 * Each call yields a new StoreViewModelFactory and leaves the supplied context argument unused.
 */
package com.belrarix.rapidpay.app

import empty.StoreViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein

public object StoreFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = StoreViewModelFactory()
}
