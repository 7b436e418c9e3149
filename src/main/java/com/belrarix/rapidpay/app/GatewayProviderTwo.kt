package com.belrarix.rapidpay.app

import app.paycard.viewmodel.RecipientCardViewModelFactory
import app.typetokens.GatewayRepositoryToken33
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider for the recipient card factory; each invocation resolves the repository again and
 * returns a new factory.
 */
public object GatewayProviderTwo : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken33()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // A binding of another type fails at the lookup above, before the factory is built.
        return RecipientCardViewModelFactory(repo)
    }
}
