/*
 * Shows a progress dialog while the loading flag is true and dismisses it when false.
 */
package app.zalravio.consent

import ui.shimmer.ProgressDialogFragment
import com.belrarix.rapidpay.R

class LoadingStateHandler(private val dialog: ZalraVioConsentDialog) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val isLoading = value as Boolean
        if (isLoading)
            dialog.showProgressDialog(R.string.loading)
        else {
            // Child fragment lookup requires an attached fragment; with none, or no progress
            // dialog under that tag, nothing is dismissed.
            if (dialog.host != null) {
                val progressDialog =
                    dialog.childFragmentManager?.findFragmentByTag("TAG_PROGRESS_DIALOG") as ProgressDialogFragment?
                progressDialog?.dismiss()
            }
        }
    }
}
