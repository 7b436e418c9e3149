package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import app.registerdevice2.RegisterDeviceViewModelFactory
import repository.AuthRepository

object RegisterDeviceFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
  override fun invoke(step: NoArgBindingKodein<Any?>): Any {
    val sl = step.dkodein
    // The auth repository is resolved before the gateway one. Either lookup throws
    // ClassCastException on a mismatched binding.
    val authRepo = sl.Instance(TT(object : TypeReference<AuthRepository>() {}))
    val gatewayRepo = step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {}))
    return RegisterDeviceViewModelFactory(authRepo, gatewayRepo)
  }
}
