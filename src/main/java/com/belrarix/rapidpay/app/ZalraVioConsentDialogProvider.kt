package com.belrarix.rapidpay.app

import app.zalravio.consent.ZalraVioConsentDialog
import app.functional.bind.j_2

/**
 * Ignores the context and creates a new dialog on every call.
 */
public object ZalraVioConsentDialogProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = ZalraVioConsentDialog()
}
