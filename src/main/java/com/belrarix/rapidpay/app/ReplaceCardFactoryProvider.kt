package com.belrarix.rapidpay.app

import app.replacecard.coroutines.ReplaceCardViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider returning a new ReplaceCardViewModelFactory per call, bound to the
 * GatewayRepository obtained through the step.
 */
object ReplaceCardFactoryProvider : Lambda<ReplaceCardViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> ReplaceCardViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): ReplaceCardViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return ReplaceCardViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
