package com.belrarix.rapidpay.app

import app.functional.bind.j_2
import screen.claimcodes.viewmodel.ClaimCodeDetailsViewModelFactory

/**
 * Takes no dependencies; each call ignores the context and returns a new factory.
 */
public object ClaimCodeDetailsFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = ClaimCodeDetailsViewModelFactory()
}
