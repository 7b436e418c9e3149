package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken20
import app.viewmodel.card.ViewModelFactory
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the card screen's ViewModelFactory, distinct from the one in viewmodel.factory.
 */
public object CardViewModelFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken20()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // The cast above fails if the token resolves to something other than a GatewayRepository.
        return ViewModelFactory(repo)
    }
}
