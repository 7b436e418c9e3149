/*
 * Reacts to the consent-saved event by clearing the loading flag, closing the dialog, then running
 * the optional saved callback.
 */
package app.zalravio.consent

import com.belrarix.rapidpay.core.base.Event

class DismissHandler(private val dialog: ZalraVioConsentDialog) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val event = value as Event<*>
        dialog.zalraVioConsentDialogViewModel.isLoading.value = false
        dialog.dismiss()
        dialog.onConsentSaved?.invoke()
    }
}
