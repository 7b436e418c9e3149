package com.belrarix.rapidpay.app

import app.alert.viewmodel.AlertSettingsViewModelFactory
import app.typetokens.GatewayRepositoryToken4
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the alert settings factory, separate from the alert preferences one, with its own
 * token.
 */
public object AlertSettingsFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken4()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // Each call builds a new factory; the cast above throws on a mismatched binding.
        return AlertSettingsViewModelFactory(repo)
    }
}
