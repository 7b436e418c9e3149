package com.belrarix.rapidpay.app

import app.ondemand2.RefundViewModelFactory
import app.typetokens.GatewayRepositoryToken34
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the refund factory; it resolves the repository bound to this token on every call.
 */
public object RefundFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken34()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup above throws ClassCastException if the binding has another type.
        return RefundViewModelFactory(repo)
    }
}
