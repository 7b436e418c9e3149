/*
 * Supplies a Kodein no-argument binding that resolves the AuthRepository, not the gateway
 * repository, and wraps it in a new AuthRepositoryViewModelFactory.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import melmetix.viewmodel.AuthRepositoryViewModelFactory
import repository.AuthRepository

object DependencyServiceFactory : (NoArgBindingKodein<Any?>) -> Any {
  /**
   * Each call builds a fresh factory; this object keeps no state.
   */
  override fun invoke(step: NoArgBindingKodein<Any?>): Any {
    // The lookup throws ClassCastException if it returns something other than
    // AuthRepository.
    val repository = step.dkodein.Instance(TT(object : TypeReference<AuthRepository>() {}))
    return AuthRepositoryViewModelFactory(repository)
  }
}
