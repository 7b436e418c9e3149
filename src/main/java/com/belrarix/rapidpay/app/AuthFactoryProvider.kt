package com.belrarix.rapidpay.app

import repository.AuthRepository
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import melmetix.viewmodel.AuthViewModelFactory
import kotlin.jvm.internal.Lambda

/**
 * Provider needing two lookups from the step; AuthRepository then GatewayRepository, in
 * constructor argument order.
 */
object AuthFactoryProvider : Lambda<AuthViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> AuthViewModelFactory {
  // The anonymous type references keep the generic types for the lookups.
  override fun invoke(step: NoArgBindingKodein<Any?>): AuthViewModelFactory {
    // Either lookup throws ClassCastException on a mismatched result; the AuthRepository
    // lookup runs first.
    return AuthViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<AuthRepository>() {})), step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
