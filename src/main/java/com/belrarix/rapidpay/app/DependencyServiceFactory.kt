package com.belrarix.rapidpay.app

import org.kodein.di.TypeReference
import reflect.k0_2
import app.functional.bind.j_2
import melmetix.viewmodel.AuthRepositoryViewModelFactory
import repository.AuthRepository

object DependencyServiceFactory : (j_2) -> Any {
  override fun invoke(step: j_2): Any {
    // The cast throws ClassCastException if the lookup returns something other than
    // AuthRepository.
    val repository = step.b().a(k0_2.b(object : TypeReference<AuthRepository>() {}.superType)) as AuthRepository
    return AuthRepositoryViewModelFactory(repository)
  }
}
