package com.belrarix.rapidpay.app

import app.profile2.ProfileViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider giving a new ProfileViewModelFactory per call, bound to the step's
 * GatewayRepository.
 */
object ProfileFactoryProvider : Lambda<ProfileViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> ProfileViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): ProfileViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return ProfileViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
