package com.belrarix.rapidpay.app

import app.billpay.viewmodel.GatewayViewModelFactory
import app.typetokens.GatewayRepositoryToken11
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the bill pay gateway factory, keyed by its own token rather than a shared one.
 */
public object BillPayGatewayFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken11()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup above throws if the binding is not a GatewayRepository.
        return GatewayViewModelFactory(repo)
    }
}
