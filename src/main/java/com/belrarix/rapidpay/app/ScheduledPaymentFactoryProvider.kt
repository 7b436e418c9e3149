package com.belrarix.rapidpay.app

import app.billpay.viewmodel.ScheduledPaymentViewModelFactory
import app.typetokens.GatewayRepositoryToken50
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the scheduled payment factory; each call resolves the repository bound to this
 * token.
 */
public object ScheduledPaymentFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken50()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // A new factory is built per call; the lookup above throws ClassCastException on a
        // mismatched binding.
        return ScheduledPaymentViewModelFactory(repo)
    }
}
