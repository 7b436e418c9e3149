package app.paycard.ui

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment
import app.util2.AppConstants.AppUtils

//▸ Shows an error from adding a rapid!Pay card after clearing the view model's enabled flag:
//▸  - "No card inventory record found." → "paycard could not be issued" dialog
//▸  - "invalid passcode when registering rapid!card" → invalid passcode snackbar
//▸  - All others → snackbar with the message itself
class AddRapidPayCardErrorHandler(private val fragment: AddRapidPayCardFragment) : Function1<Event<String>, Unit>  {

    override fun invoke(p1: Event<String>) {
        // Reading the content marks the event handled, so a repeated delivery shows nothing.
        val msg = p1.getContentIfNotHandled()
        if (msg != null) {
            // The enabled flag is cleared before any message is shown, on every error path.
            fragment.addRapidPayCardViewModel.enabled.value = false
            // Messages are matched by exact, case-sensitive text; any other wording falls through
            // to the raw-message snackbar.
            if (msg == "No card inventory record found.") {
                AppUtils.showHtmlDialog(fragment.requireContext(), title = "", message = fragment.resources.getString(R.string.paycard_could_not_be_issued), positiveButtonTitle = fragment.resources.getString(R.string.ok), positiveAction = {})
            } else {
                // This text must match exactly for the localized passcode error to replace the raw
                // message.
                if (msg == "invalid passcode when registering rapid!card") {
                    AppUtils.showSnackbar(
                        fragment.requireView(),
                        fragment.resources.getString(R.string.invalid_passcode_error))
                } else {
                    AppUtils.showSnackbar(
                        fragment.requireView(),
                        msg)
                }
            }
        }
    }
}
