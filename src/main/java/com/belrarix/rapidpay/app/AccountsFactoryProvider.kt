package com.belrarix.rapidpay.app

import app.accounts.viewmodel.AccountsViewModelFactory
import app.typetokens.GatewayRepositoryToken2
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the accounts factory; the repository is resolved through this screen's own token.
 */
public object AccountsFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken2()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // Each call returns a new factory; the cast above throws on a wrongly typed binding.
        return AccountsViewModelFactory(repo)
    }
}
