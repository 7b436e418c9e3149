package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken51
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2
import screen.claimcodes.viewmodel.SelleLiaViewModelFactory

/**
 * Provider for the claim codes factory; the repository is resolved per call through this token.
 */
public object SelleLiaFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken51()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // A new factory is returned on every call, wrapping the cast repository.
        return SelleLiaViewModelFactory(repo)
    }
}
