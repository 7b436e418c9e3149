/*
 * Reacts to LiveData changes for an AccountCreationFragment. One class serves three streams, and
 * the eventKind given at construction picks which one. Each instance must therefore observe a
 * stream whose value type matches its kind, or the cast fails. Result and error events are read
 * through getContentIfNotHandled, and a null content does nothing.
 */
package app.melmetix.listeners

import androidx.lifecycle.Observer
import app.partner.PayrollPartner
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.kioskrecipientenroll.AccountCreationFragment

class AccountCreationObserver(private val fragment: AccountCreationFragment, private val eventKind: Int) :
    Observer<Any?> {

    // 0: loading state, 1: account creation result, otherwise: error message
    override fun onChanged(o: Any?) {
        when (eventKind) {
            0 -> {
                // This throws ClassCastException if the instance observes a stream that does not
                // carry Boolean values.
                val show = o as Boolean
                if (show) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
            1 -> {
                val setFinish = (o as Event<Boolean>).getContentIfNotHandled()
                setFinish?.let {
                    // Example: on success, if the employer only supports full SSN and its auto
                    // validation type equals NONE's partner name, the pending text is shown. Any
                    // other success shows the mismatch confirmation, and false shows the failure
                    // text.
                    val message : String = if (setFinish && fragment.accCreationViewModel.employerDetails.onlySupportFullSsn == true
                        && fragment.accCreationViewModel.employerDetails.autoValidationType == PayrollPartner.NONE.partnerName) {
                        fragment.resources.getString(R.string.prism_account_pending)
                    } else if(setFinish) {
                        fragment.resources.getString(R.string.kiosk_mismatch_confirm)
                    } else {
                        fragment.resources.getString(R.string.kiosk_account_failure)
                    }
                    // Loading is set to false before the dialog appears, whatever the outcome.
                    fragment.accCreationViewModel.isLoading.value = false
                    AppUtils.showHtmlDialog(fragment.requireContext(), "", message, fragment.resources.getString(R.string.ok)) {
                        // After OK, email and password are passed as the text "null", not as null
                        // references.
                        fragment.navigateTo(AccCreationToLoginDirections("null", "null", false))
                    }
                }
            }
            else -> {
                val message = (o as Event<String>).getContentIfNotHandled()
                message?.let {
                    fragment.accCreationViewModel.isLoading.value = false
                    // The message may be a string resource id written as text.
                    AppUtils.showSnackbar(fragment.requireView(), AppUtils.resolveMessage(fragment.requireView(), message))
                }
            }
        }
    }
}
