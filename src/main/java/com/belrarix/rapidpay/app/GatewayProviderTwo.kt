package com.belrarix.rapidpay.app

import app.paycard.viewmodel.RecipientCardViewModelFactory
import app.typetokens.GatewayRepositoryToken33
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the recipient card factory; each invocation resolves the repository again and
 * returns a new factory.
 */
public object GatewayProviderTwo : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val token = GatewayRepositoryToken33()
        // The gateway repository dependency.
        val repo = binding.a(TT(token.superType)) as GatewayRepository
        // A binding of another type fails at the cast above, before the factory is built.
        return RecipientCardViewModelFactory(repo)
    }
}
