package com.belrarix.rapidpay.app

import app.customcard.viewmodel.CustomCardMainViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider making a new CustomCardMainViewModelFactory per call, bound to the step's
 * GatewayRepository.
 */
object CustomCardMainFactoryProvider : Lambda<CustomCardMainViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> CustomCardMainViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): CustomCardMainViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return CustomCardMainViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
