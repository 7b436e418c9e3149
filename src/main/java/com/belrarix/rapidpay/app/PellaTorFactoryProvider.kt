package com.belrarix.rapidpay.app

import app.pellator.viewmodel.PellaTorViewModelFactory
import app.typetokens.GatewayRepositoryToken32
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the balance sneak peak factory; each call resolves the repository bound to this
 * token.
 */
public object PellaTorFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken32()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup above throws if the binding is not a GatewayRepository; otherwise a new factory
        // is returned.
        return PellaTorViewModelFactory(repo)
    }
}
