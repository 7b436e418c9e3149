package com.belrarix.rapidpay.app

import accounttype2.AccountTypeViewModelFactory
import app.typetokens.GatewayRepositoryToken1
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the account type factory; the repository is resolved through this screen's own
 * token.
 */
public object AccountTypeFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken1()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // A new factory is returned per call; the cast above fails on a wrongly typed binding.
        return AccountTypeViewModelFactory(repo)
    }
}
