package com.belrarix.rapidpay.app

import app.profile2.EditProfileViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider returning a new EditProfileViewModelFactory per call from the step's
 * GatewayRepository.
 */
object EditProfileFactoryProvider : Lambda<EditProfileViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> EditProfileViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): EditProfileViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return EditProfileViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
