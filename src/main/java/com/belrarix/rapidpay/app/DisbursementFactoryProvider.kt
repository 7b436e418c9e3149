package com.belrarix.rapidpay.app

import app.disbursement.viewmodel.DisbursementViewModelFactory
import app.typetokens.GatewayRepositoryToken22
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the disbursement factory; each call resolves the repository for this token before
 * building it.
 */
public object DisbursementFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken22()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // The lookup above throws ClassCastException if the bound object has another type.
        return DisbursementViewModelFactory(repo)
    }
}
