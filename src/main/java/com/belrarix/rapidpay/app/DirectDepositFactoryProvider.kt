package com.belrarix.rapidpay.app

import app.directdeposit2.DirectDepositViewModelFactory
import app.typetokens.GatewayRepositoryToken21
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the direct deposit factory; the repository is looked up by this screen's own token.
 */
public object DirectDepositFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken21()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // The cast above throws if the binding is not a GatewayRepository, before construction.
        return DirectDepositViewModelFactory(repo)
    }
}
