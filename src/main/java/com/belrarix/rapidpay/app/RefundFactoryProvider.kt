package com.belrarix.rapidpay.app

import app.ondemand2.RefundViewModelFactory
import app.typetokens.GatewayRepositoryToken34
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the refund factory; it resolves the repository bound to this token on every call.
 */
public object RefundFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken34()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // The cast above throws ClassCastException if the binding has another type.
        return RefundViewModelFactory(repo)
    }
}
