package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2
import account.password.UpdatePwdViewModelFactory
import repository.AuthRepository

object GatewayAuthServiceFactory : (j_2) -> Any {
  override fun invoke(step: j_2): Any {
    // Both results are cast unchecked, so a mismatched binding throws ClassCastException when this
    // runs.
    val repoA = step.b().a(TT(object : TypeReference<AuthRepository>() {}.superType)) as AuthRepository
    val repoB = step.b().a(TT(object : TypeReference<GatewayRepository>() {}.superType)) as GatewayRepository
    return UpdatePwdViewModelFactory(repoA, repoB)
  }
}
