package com.belrarix.rapidpay.app

import app.alert.viewmodel.AlertSettingsViewModelFactory
import app.typetokens.GatewayRepositoryToken4
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the alert settings factory, separate from the alert preferences one, with its own
 * token.
 */
public object AlertSettingsFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken4()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // Each call builds a new factory; the lookup above throws on a mismatched binding.
        return AlertSettingsViewModelFactory(repo)
    }
}
