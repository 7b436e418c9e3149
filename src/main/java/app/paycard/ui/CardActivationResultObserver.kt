/*
 * Observes card-activation events by id. Id 0 shows a fixed "Success" snackbar whenever the event
 * yields content; it ignores the content itself and leaves the progress dialog alone. Any other id
 * dismisses the dialog first and then shows the event's own message, if it has one.
 */
package app.paycard.ui

import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.CardActivationFragment

class CardActivationResultObserver(
    private val fragment: CardActivationFragment,
    private val targetFieldId: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (targetFieldId) {
            0 -> {
                val event = t as Event<*>
                val fragment = fragment

                val content = event.getContentIfNotHandled()
                content?.let {
                    AppConstants.helper.showSnackbar(fragment.requireView(), "Success")
                }
            }
            else -> {
                val event = t as Event<*>
                val fragment = fragment

                fragment.dismissProgressDialog()
                val content = event.getContentIfNotHandled() as String?
                content?.let {
                    AppConstants.helper.showSnackbar(fragment.requireView(), it)
                }
            }
        }
    }
}
