package com.belrarix.rapidpay.app

import app.cardentry.CardFormViewModelFactory
import app.functional.bind.j_2

/**
 * Takes no dependencies; the context is ignored and a new factory is returned each call.
 */
public object CardFormFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = CardFormViewModelFactory()
}
