package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken20
import app.viewmodel.card.ViewModelFactory
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the card screen's ViewModelFactory, distinct from the one in viewmodel.factory.
 */
public object CardViewModelFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken20()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup above fails if the token resolves to something other than a GatewayRepository.
        return ViewModelFactory(repo)
    }
}
