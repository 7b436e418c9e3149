/*
 * Creates a new ZalraVioConsentDialog on every call and draws no dependencies from the context.
 */
package com.belrarix.rapidpay.app

import app.zalravio.consent.ZalraVioConsentDialog
import org.kodein.di.bindings.NoArgBindingKodein

public object ZalraVioConsentDialogProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = ZalraVioConsentDialog()
}
