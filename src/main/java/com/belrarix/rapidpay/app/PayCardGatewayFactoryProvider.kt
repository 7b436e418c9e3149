package com.belrarix.rapidpay.app

import app.paycard.viewmodel.GatewayViewModelFactory
import app.typetokens.GatewayRepositoryToken31
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the pay card GatewayViewModelFactory, a different class from the bill pay one.
 */
public object PayCardGatewayFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken31()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup above throws if the binding is not a GatewayRepository.
        return GatewayViewModelFactory(repo)
    }
}
