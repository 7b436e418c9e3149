/*
 * Supplies a Kodein no-argument binding that resolves both the AuthRepository and the
 * GatewayRepository and combines them in a new UpdatePwdViewModelFactory.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import account.password.UpdatePwdViewModelFactory
import repository.AuthRepository

object GatewayAuthServiceFactory : (NoArgBindingKodein<Any?>) -> Any {
  override fun invoke(step: NoArgBindingKodein<Any?>): Any {
    // Both lookups are typed, so a mismatched binding throws ClassCastException when this
    // runs.
    val repoA = step.dkodein.Instance(TT(object : TypeReference<AuthRepository>() {}))
    val repoB = step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {}))
    // The auth repository is passed as the first argument and the gateway repository as the
    // second; a new factory is built on every call.
    return UpdatePwdViewModelFactory(repoA, repoB)
  }
}
