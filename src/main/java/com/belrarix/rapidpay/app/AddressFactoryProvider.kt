package com.belrarix.rapidpay.app

import address.viewmodel.coroutines.AddressViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider building a fresh AddressViewModelFactory on every invoke, wired to the
 * GatewayRepository looked up from the step.
 */
object AddressFactoryProvider : Lambda<AddressViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> AddressViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): AddressViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return AddressViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
