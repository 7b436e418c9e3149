/*
 * Builds a fresh SavingsHistoryViewModelFactory on every call and takes no dependency from the
 * context.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.bindings.NoArgBindingKodein
import savings.viewmodel.SavingsHistoryViewModelFactory

public object SavingsHistoryFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = SavingsHistoryViewModelFactory()
}
