package com.belrarix.rapidpay.app

import atm.viewmodel.AtmViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider yielding a new AtmViewModelFactory per call, bound to the step's
 * GatewayRepository.
 */
object AtmFactoryProvider : Lambda<AtmViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> AtmViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): AtmViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return AtmViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
