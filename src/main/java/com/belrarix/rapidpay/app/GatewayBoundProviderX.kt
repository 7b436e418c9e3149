package com.belrarix.rapidpay.app

import app.customcard.viewmodel.CustomCardRepositoryViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider making a new CustomCardRepositoryViewModelFactory per call from the
 * GatewayRepository the step supplies.
 */
object GatewayBoundProviderX : Lambda<CustomCardRepositoryViewModelFactory>(1), (j_2) -> CustomCardRepositoryViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: j_2): CustomCardRepositoryViewModelFactory {
    // Cast throws ClassCastException if the lookup yields a non-GatewayRepository.
    return CustomCardRepositoryViewModelFactory(step.b().a(TT((object : TypeReference<GatewayRepository>() {}).superType)) as GatewayRepository)
  }
}
