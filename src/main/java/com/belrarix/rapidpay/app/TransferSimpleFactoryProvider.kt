/*
 * Returns a fresh app.transfer SimpleViewModelFactory on each call and resolves nothing from the
 * context argument.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.bindings.NoArgBindingKodein
import app.transfer.viewmodel.SimpleViewModelFactory

public object TransferSimpleFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = SimpleViewModelFactory()
}
