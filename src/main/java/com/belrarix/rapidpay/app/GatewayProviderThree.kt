package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken43
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2
import savings.viewmodel.SavingsFundViewModelFactory

/**
 * Provider for the savings fund factory; the result is typed Any, so callers must cast it back.
 */
public object GatewayProviderThree : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken43()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // Each call returns a fresh factory wrapping the repository resolved for this token.
        return SavingsFundViewModelFactory(repo)
    }
}
