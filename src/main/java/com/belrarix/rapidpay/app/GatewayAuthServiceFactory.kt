package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import account.password.UpdatePwdViewModelFactory
import repository.AuthRepository

object GatewayAuthServiceFactory : (NoArgBindingKodein<Any?>) -> Any {
  override fun invoke(step: NoArgBindingKodein<Any?>): Any {
    // Both results are cast unchecked, so a mismatched binding throws ClassCastException when this
    // runs.
    val repoA = step.dkodein.a(TT(object : TypeReference<AuthRepository>() {}.superType)) as AuthRepository
    val repoB = step.dkodein.a(TT(object : TypeReference<GatewayRepository>() {}.superType)) as GatewayRepository
    return UpdatePwdViewModelFactory(repoA, repoB)
  }
}
