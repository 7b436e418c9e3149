package com.belrarix.rapidpay.app

import app.billpay.viewmodel.BillPayReviewViewModelFactory
import app.typetokens.GatewayRepositoryToken12
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the bill pay review factory; the repository comes from this screen's own token.
 */
public object BillPayReviewFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken12()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // Each call returns a new factory; the lookup runs again every time.
        return BillPayReviewViewModelFactory(repo)
    }
}
