package com.belrarix.rapidpay.app

import app.alert.viewmodel.AlertPrefViewModelFactory
import app.typetokens.GatewayRepositoryToken3
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the alert preferences factory, keyed by its own token.
 */
public object AlertPrefFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken3()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // A new factory is returned per call; the lookup above fails on a non-GatewayRepository
        // binding.
        return AlertPrefViewModelFactory(repo)
    }
}
