package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken51
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import screen.claimcodes.viewmodel.SelleLiaViewModelFactory

/**
 * Provider for the claim codes factory; the repository is resolved per call through this token.
 */
public object SelleLiaFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken51()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // A new factory is returned on every call, wrapping the resolved repository.
        return SelleLiaViewModelFactory(repo)
    }
}
