package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken59
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import screen.updatepin.viewmodel.UpdatePinViewModelFactory

/**
 * Provider for the update PIN factory; each call resolves its repository and builds a new factory.
 */
public object UpdatePinFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken59()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup result must be a GatewayRepository or the lookup above throws.
        return UpdatePinViewModelFactory(repo)
    }
}
