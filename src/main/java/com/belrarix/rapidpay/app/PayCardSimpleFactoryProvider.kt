/*
 * Singleton Kodein binding lambda that builds a new SimpleViewModelFactory on each call, handing
 * it the GatewayRepository resolved from the calling binding's container.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda
import app.paycard.viewmodel.SimpleViewModelFactory
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.TypeReference
import org.kodein.di.TT

/**
 * Provider looking up the gateway repository through its step argument.
 */
object PayCardSimpleFactoryProvider : Lambda<SimpleViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> SimpleViewModelFactory {
  override fun invoke(step: NoArgBindingKodein<Any?>): SimpleViewModelFactory {
    // The anonymous TypeReference subclass carries the full GatewayRepository type into the
    // lookup.
    return SimpleViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
