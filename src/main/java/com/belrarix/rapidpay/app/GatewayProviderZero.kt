package com.belrarix.rapidpay.app

import app.billpay.viewmodel.GatewayViewModelFactory
import app.typetokens.GatewayRepositoryToken11
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the bill pay gateway factory, keyed by its own token rather than a shared one.
 */
public object GatewayProviderZero : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken11()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // The cast above throws if the binding is not a GatewayRepository.
        return GatewayViewModelFactory(repo)
    }
}
