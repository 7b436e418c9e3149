package com.belrarix.rapidpay.app

import app.directdeposit2.DirectDepositViewModelFactory
import app.typetokens.GatewayRepositoryToken21
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the direct deposit factory; the repository is looked up by this screen's own token.
 */
public object DirectDepositFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken21()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup above throws if the binding is not a GatewayRepository, before construction.
        return DirectDepositViewModelFactory(repo)
    }
}
