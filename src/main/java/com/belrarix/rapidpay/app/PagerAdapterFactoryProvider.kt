/*
 * Creates a new PagerAdapterFactory on every call without resolving any dependency from the
 * context.
 */
package com.belrarix.rapidpay.app

import app.dashboard.viewmodel.PagerAdapterFactory
import org.kodein.di.bindings.NoArgBindingKodein

public object PagerAdapterFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = PagerAdapterFactory()
}
