package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2
import kotlin.jvm.internal.Lambda
import screen.notificationpreferences.viewmodel.NotificationPreferenceViewModelFactory

/**
 * Singleton provider: each invoke yields a new NotificationPreferenceViewModelFactory holding
 * whatever GatewayRepository the step's lookup returns.
 */
object GatewayBoundProviderX1 : Lambda<NotificationPreferenceViewModelFactory>(1), (j_2) -> NotificationPreferenceViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: j_2): NotificationPreferenceViewModelFactory {
    // Cast throws ClassCastException if the lookup yields a non-GatewayRepository.
    return NotificationPreferenceViewModelFactory(step.b().a(TT((object : TypeReference<GatewayRepository>() {}).superType)) as GatewayRepository)
  }
}
