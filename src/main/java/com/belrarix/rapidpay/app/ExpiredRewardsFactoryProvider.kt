package com.belrarix.rapidpay.app

import app.rewards.ExpiredRewardsViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider taking a NoArgBindingKodein step and returning a new ExpiredRewardsViewModelFactory built
 * around the GatewayRepository found through that step.
 */
object ExpiredRewardsFactoryProvider : Lambda<ExpiredRewardsViewModelFactory>(1), (NoArgBindingKodein<Any?>) -> ExpiredRewardsViewModelFactory {
  // The anonymous type reference keeps the generic type for the lookup.
  override fun invoke(step: NoArgBindingKodein<Any?>): ExpiredRewardsViewModelFactory {
    // The lookup throws ClassCastException if it yields a non-GatewayRepository.
    return ExpiredRewardsViewModelFactory(step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {})))
  }
}
