/*
 * Returns a new viewmodel.factory2 SimpleViewModelFactory on each call and ignores the Kodein
 * context.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.bindings.NoArgBindingKodein
import viewmodel.factory2.SimpleViewModelFactory

public object SimpleFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = SimpleViewModelFactory()
}
