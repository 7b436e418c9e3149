package com.belrarix.rapidpay.app

import app.paycard.viewmodel.GatewayViewModelFactory
import app.typetokens.GatewayRepositoryToken31
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the pay card GatewayViewModelFactory, a different class from the bill pay one.
 */
public object PayCardGatewayFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken31()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // The cast above throws if the binding is not a GatewayRepository.
        return GatewayViewModelFactory(repo)
    }
}
