package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken23
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2
import locator.viewmodel2.LocatorViewModelFactory

/**
 * Provider for the locator factory; each call resolves the repository and builds a new factory.
 */
public object LocatorFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken23()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // The cast above throws if the token is bound to something other than a GatewayRepository.
        return LocatorViewModelFactory(repo)
    }
}
