/*
 * Supplies a Kodein no-argument binding that resolves the GatewayRepository from the direct
 * container and hands it to a new ActivateCardViewModelFactory.
 */
package com.belrarix.rapidpay.app

import app.paycard.viewmodel.ActivateCardViewModelFactory
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

object ActivateCardFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
  /**
   * Every invocation builds a separate factory instance; nothing is cached in this object.
   */
  override fun invoke(step: NoArgBindingKodein<Any?>): Any {
    // The lookup throws ClassCastException if it returns something other than
    // GatewayRepository.
    val repository = step.dkodein.Instance(TT(object : TypeReference<GatewayRepository>() {}))
    return ActivateCardViewModelFactory(repository)
  }
}
