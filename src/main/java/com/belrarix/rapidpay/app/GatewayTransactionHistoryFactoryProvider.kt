package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda
import transactions.viewmodel.TransactionHistoryViewModelFactory

/**
 * Singleton provider creating a new TransactionHistoryViewModelFactory per call from the
 * GatewayRepository reached through the step.
 */
object GatewayTransactionHistoryFactoryProvider : Lambda<TransactionHistoryViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> TransactionHistoryViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): TransactionHistoryViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return TransactionHistoryViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
