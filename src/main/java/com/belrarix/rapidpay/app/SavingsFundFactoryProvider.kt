/*
 * Resolves the GatewayRepository bound to GatewayRepositoryToken43 and wraps it in a new
 * SavingsFundViewModelFactory on each call.
 */
package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken43
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import savings.viewmodel.SavingsFundViewModelFactory

public object SavingsFundFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken43()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup runs on every call, so each factory gets whatever instance the binding yields
        // at that moment.
        return SavingsFundViewModelFactory(repo)
    }
}
