package com.belrarix.rapidpay.app

import app.alert.viewmodel.AlertPrefViewModelFactory
import app.typetokens.GatewayRepositoryToken3
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the alert preferences factory, keyed by its own token.
 */
public object AlertPrefFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken3()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // A new factory is returned per call; the cast above fails on a non-GatewayRepository
        // binding.
        return AlertPrefViewModelFactory(repo)
    }
}
