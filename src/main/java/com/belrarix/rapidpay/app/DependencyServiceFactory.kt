package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import org.kodein.di.TT
import app.functional.bind.j_2
import melmetix.viewmodel.AuthRepositoryViewModelFactory
import repository.AuthRepository

object DependencyServiceFactory : (j_2) -> Any {
  override fun invoke(step: j_2): Any {
    // The cast throws ClassCastException if the lookup returns something other than
    // AuthRepository.
    val repository = step.b().a(TT(object : TypeReference<AuthRepository>() {}.superType)) as AuthRepository
    return AuthRepositoryViewModelFactory(repository)
  }
}
