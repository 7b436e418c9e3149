package app.paycard.ui

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment
import app.util2.AppConstants.AppUtils

//▸ Shows a message from the Add Rapid!Pay Card flow as a snackbar
//▸ after clearing the view model's enabled flag.
class AddRapidPayCardSuccessHandler(private val fragment: AddRapidPayCardFragment): Function1<Event<String>, Unit>  {
    override fun invoke(event: Event<String>) {
        // Content is consumed once, so a repeated delivery of the same event shows nothing.
        val msg = event.getContentIfNotHandled()
        if (msg != null) {
            // Cleared before the snackbar, as in the error handler.
            fragment.addRapidPayCardViewModel.enabled.value = false
            AppUtils.showSnackbar(
                fragment.requireView(),
                msg
            )
        }
    }

}
