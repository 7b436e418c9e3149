package com.belrarix.rapidpay.app

import app.typetokens.GatewayRepositoryToken42
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein
import app.transfer.viewmodel.SavedCardsSelectionViewModelFactory

/**
 * Provider for the saved cards selection factory; the repository is resolved through this screen's
 * own token.
 */
public object SavedCardsSelectionFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val token = GatewayRepositoryToken42()
        // The gateway repository dependency.
        val repo = binding.Instance(TT(token))
        // A new factory is built per call; a wrongly typed binding fails at the lookup above.
        return SavedCardsSelectionViewModelFactory(repo)
    }
}
