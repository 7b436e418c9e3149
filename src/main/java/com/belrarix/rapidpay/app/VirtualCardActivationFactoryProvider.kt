/*
 * Looks up the GatewayRepository bound under GatewayRepositoryToken60 and hands it to a new
 * VirtualCardActivationViewModelFactory, repeating the lookup on every call.
 */
package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken60
import app.viewmodel.card.VirtualCardActivationViewModelFactory
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

public object VirtualCardActivationFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken60()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The factory depends only on that repository, and no other bindings are read.
        return VirtualCardActivationViewModelFactory(repo)
    }
}
