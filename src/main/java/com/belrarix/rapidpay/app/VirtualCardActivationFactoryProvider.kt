package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken60
import app.viewmodel.card.VirtualCardActivationViewModelFactory
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the virtual card activation factory; the repository is looked up through this
 * screen's own token.
 */
public object VirtualCardActivationFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken60()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // A new factory is built on every call, even when the same repository is resolved.
        return VirtualCardActivationViewModelFactory(repo)
    }
}
