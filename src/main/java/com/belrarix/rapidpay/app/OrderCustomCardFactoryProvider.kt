package com.belrarix.rapidpay.app

import app.customcard.viewmodel.OrderCustomCardViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider giving a new OrderCustomCardViewModelFactory per call from the step's
 * GatewayRepository.
 */
object OrderCustomCardFactoryProvider : Lambda<OrderCustomCardViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> OrderCustomCardViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): OrderCustomCardViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return OrderCustomCardViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
