package com.belrarix.rapidpay.app

import app.accounts.viewmodel.AccountsViewModelFactory
import app.typetokens.GatewayRepositoryToken2
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the accounts factory; the repository is resolved through this screen's own token.
 */
public object AccountsFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken2()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // Each call returns a new factory; the lookup above throws on a wrongly typed binding.
        return AccountsViewModelFactory(repo)
    }
}
