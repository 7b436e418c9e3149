package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2
import app.registerdevice2.RegisterDeviceViewModelFactory
import repository.AuthRepository

object RegisterDeviceFactoryProvider : (j_2) -> Any {
  override fun invoke(step: j_2): Any {
    val sl = step.b()
    // The auth repository is resolved before the gateway one. Either cast throws
    // ClassCastException on a mismatched binding.
    val authRepo = sl.a(TT(object : TypeReference<AuthRepository>() {}.superType)) as AuthRepository
    val gatewayRepo = step.b().a(TT(object : TypeReference<GatewayRepository>() {}.superType)) as GatewayRepository
    return RegisterDeviceViewModelFactory(authRepo, gatewayRepo)
  }
}
