package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import melmetix.viewmodel.KioskProfileViewModelFactory
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider creating a new KioskProfileViewModelFactory per call from the step's
 * GatewayRepository.
 */
object KioskProfileFactoryProvider : Lambda<KioskProfileViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> KioskProfileViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): KioskProfileViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return KioskProfileViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
