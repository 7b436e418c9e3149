/*
 * Shows a one-shot error message as a snackbar on the fragment's view, after first dismissing the
 * progress dialog; events that were already handled are ignored.
 */
package app.customcard.ui

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment
import app.util2.AppConstants.AppUtils

class ErrorMessageObserver(
    val fragment: CustomCardMainFragment
) : (Event<String>) -> Unit {
    
    override fun invoke(event: Event<String>) {
        val errorMessage = event.getContentIfNotHandled() ?: return
        
        fragment.dismissProgressDialog()
        // requireView throws IllegalStateException if the fragment has no view at this point.
        AppUtils.showSnackbar(
            fragment.requireView(),
            errorMessage
        )
    }
}
