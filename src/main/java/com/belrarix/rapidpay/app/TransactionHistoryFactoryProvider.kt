/*
 * Supplies a new TransactionHistoryViewModelFactory on every call without resolving anything from
 * the Kodein context.
 */
package com.belrarix.rapidpay.app

import app.history.callbacks.TransactionHistoryViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein

public object TransactionHistoryFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = TransactionHistoryViewModelFactory()
}
