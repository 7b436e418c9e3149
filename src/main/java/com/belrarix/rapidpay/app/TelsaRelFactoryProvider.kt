package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken52
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2
import telsarel.TelsaRelViewModelFactory

/**
 * Provider for the reset account password factory; the repository is looked up by this screen's
 * own token.
 */
public object TelsaRelFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken52()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // Each call returns a new factory; a wrongly typed binding fails at the cast above.
        return TelsaRelViewModelFactory(repo)
    }
}
