/*
 * Returns a fresh ClaimCodeDetailsViewModelFactory per call and never reads the Kodein context
 * argument.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.bindings.NoArgBindingKodein
import screen.claimcodes.viewmodel.ClaimCodeDetailsViewModelFactory

public object ClaimCodeDetailsFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = ClaimCodeDetailsViewModelFactory()
}
