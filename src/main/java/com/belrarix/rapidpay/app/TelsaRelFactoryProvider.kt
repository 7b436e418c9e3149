package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken52
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import telsarel.TelsaRelViewModelFactory

/**
 * Provider for the reset account password factory; the repository is looked up by this screen's
 * own token.
 */
public object TelsaRelFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken52()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // Each call returns a new factory; a wrongly typed binding fails at the lookup above.
        return TelsaRelViewModelFactory(repo)
    }
}
