package com.belrarix.rapidpay.app

import app.pellator.viewmodel.PellaTorViewModelFactory
import app.typetokens.GatewayRepositoryToken32
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the balance sneak peak factory; each call resolves the repository bound to this
 * token.
 */
public object PellaTorFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken32()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // The cast above throws if the binding is not a GatewayRepository; otherwise a new factory
        // is returned.
        return PellaTorViewModelFactory(repo)
    }
}
