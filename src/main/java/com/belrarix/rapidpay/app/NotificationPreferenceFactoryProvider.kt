package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda
import screen.notificationpreferences.viewmodel.NotificationPreferenceViewModelFactory

/**
 * Singleton provider: each invoke yields a new NotificationPreferenceViewModelFactory holding
 * whatever GatewayRepository the step's lookup returns.
 */
object NotificationPreferenceFactoryProvider : Lambda<NotificationPreferenceViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> NotificationPreferenceViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): NotificationPreferenceViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return NotificationPreferenceViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
