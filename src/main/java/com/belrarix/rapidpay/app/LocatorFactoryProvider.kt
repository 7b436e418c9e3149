package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken23
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import locator.viewmodel2.LocatorViewModelFactory

/**
 * Provider for the locator factory; each call resolves the repository and builds a new factory.
 */
public object LocatorFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken23()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup above throws if the token is bound to something other than a GatewayRepository.
        return LocatorViewModelFactory(repo)
    }
}
