package com.belrarix.rapidpay.app

import accounttype2.AccountTypeViewModelFactory
import app.typetokens.GatewayRepositoryToken1
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the account type factory; the repository is resolved through this screen's own
 * token.
 */
public object AccountTypeFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken1()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // A new factory is returned per call; the lookup above fails on a wrongly typed binding.
        return AccountTypeViewModelFactory(repo)
    }
}
