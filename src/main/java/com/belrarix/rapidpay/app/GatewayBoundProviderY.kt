package com.belrarix.rapidpay.app

import app.customcard.viewmodel.CustomCardMainViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider making a new CustomCardMainViewModelFactory per call, bound to the step's
 * GatewayRepository.
 */
object GatewayBoundProviderY : Lambda<CustomCardMainViewModelFactory>(1), (j_2) -> CustomCardMainViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: j_2): CustomCardMainViewModelFactory {
    // Cast throws ClassCastException if the lookup yields a non-GatewayRepository.
    return CustomCardMainViewModelFactory(step.b().a(TT((object : TypeReference<GatewayRepository>() {}).superType)) as GatewayRepository)
  }
}
