package com.belrarix.rapidpay.app

import app.customcard.viewmodel.CustomCardRepositoryViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider making a new CustomCardRepositoryViewModelFactory per call from the
 * GatewayRepository the step supplies.
 */
object CustomCardRepositoryFactoryProvider : Lambda<CustomCardRepositoryViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> CustomCardRepositoryViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): CustomCardRepositoryViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return CustomCardRepositoryViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
