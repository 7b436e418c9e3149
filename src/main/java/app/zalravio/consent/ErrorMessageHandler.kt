/*
 * Shows an error message from the view model in a snackbar, making the action button visible again
 * and clearing the loading flag.
 */
package app.zalravio.consent

import android.view.View
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event

class ErrorMessageHandler(private val dialog: ZalraVioConsentDialog) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val event = value as Event<String>
        // Nothing happens when contentIfNotHandled yields null.
        event.contentIfNotHandled?.let {
            val viewModel = dialog.zalraVioConsentDialogViewModel

            //  Update UI
            viewModel.isLoading.value = false
            dialog.zalraVioConsentDialogBinding.actionButton.visibility = View.VISIBLE
            viewModel.isLoading.value = false
            AppUtils.showSnackbar(dialog.requireView(), it)
        }
    }
}
