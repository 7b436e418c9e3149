/*
 * Builds a new CardFormViewModelFactory on each call and uses nothing from the context.
 */
package com.belrarix.rapidpay.app

import app.cardentry.CardFormViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein

public object CardFormFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = CardFormViewModelFactory()
}
