package com.belrarix.rapidpay.app

import app.history.callbacks.TransactionsPagingViewModelFactory
import app.typetokens.GatewayRepositoryToken53
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the transactions paging factory; each call builds a new factory from the repository
 * resolved for its own token.
 */
public object TransactionsPagingFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken53()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup above throws ClassCastException if the bound object is not a GatewayRepository.
        return TransactionsPagingViewModelFactory(repo)
    }
}
