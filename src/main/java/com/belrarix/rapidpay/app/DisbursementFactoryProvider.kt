package com.belrarix.rapidpay.app

import app.disbursement.viewmodel.DisbursementViewModelFactory
import app.typetokens.GatewayRepositoryToken22
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the disbursement factory; each call resolves the repository for this token before
 * building it.
 */
public object DisbursementFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken22()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // The cast above throws ClassCastException if the bound object has another type.
        return DisbursementViewModelFactory(repo)
    }
}
