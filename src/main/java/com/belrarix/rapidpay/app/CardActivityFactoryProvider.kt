package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda
import app.paycard.viewmodel.CardActivityViewModelFactory

/**
 * Singleton provider building a new CardActivityViewModelFactory per call around the step's
 * GatewayRepository.
 */
object CardActivityFactoryProvider : Lambda<CardActivityViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> CardActivityViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): CardActivityViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return CardActivityViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
