/*
 * Builds a new viewmodel.factory ViewModelFactory on each call and takes no dependencies from the
 * context.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.bindings.NoArgBindingKodein
import viewmodel.factory.ViewModelFactory

public object TransferFundFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = ViewModelFactory()
}
