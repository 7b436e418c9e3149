package com.belrarix.rapidpay.app

import app.functional.bind.j_2
import kotlin.jvm.internal.Lambda
import app.paycard.viewmodel.SimpleViewModelFactory
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.TypeReference
import org.kodein.di.TT

/**
 * Provider looking up the gateway repository through its step argument.
 */
object UnboundProviderZ2 : Lambda<SimpleViewModelFactory>(1), (j_2) -> SimpleViewModelFactory {
  override fun invoke(step: j_2): SimpleViewModelFactory {
    // A new instance is made on every call.
    return SimpleViewModelFactory(step.b().a(TT(object : TypeReference<GatewayRepository>() {}.superType)) as GatewayRepository)
  }
}
