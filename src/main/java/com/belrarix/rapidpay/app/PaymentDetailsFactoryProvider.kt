package com.belrarix.rapidpay.app

import app.billpay.viewmodel.PaymentDetailsViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

object PaymentDetailsFactoryProvider : (j_2) -> Any {
  override fun invoke(step: j_2): Any {
    // The cast throws ClassCastException if the lookup returns something other than
    // GatewayRepository.
    val repository = step.b().a(TT(object : TypeReference<GatewayRepository>() {}.superType)) as GatewayRepository
    return PaymentDetailsViewModelFactory(repository)
  }
}
