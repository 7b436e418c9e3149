/*
 * Observer for the payment preference sheet whose constructor-chosen event type decides the
 * reaction to each event: hiding progress, showing a message, or returning the selected payment
 * and dismissing.
 */
package app.paymentpreference

import androidx.lifecycle.Observer
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paymentpreference.PaymentPreferenceFragment

class PaymentPreferenceEventObserver(
    private val fragment: PaymentPreferenceFragment,
    private val eventType: Int,
)
    : Observer<Event<*>> {

    override fun onChanged(event: Event<*>) {
        when (eventType) {
            0 -> if (event.contentIfNotHandled != null) {
                fragment.hideProgressDialog()
            }
            // Types 1 and 3 read the content as a nullable String, so any other content type fails
            // the cast; a non-null message hides progress and shows a snackbar.
            1 -> (event.contentIfNotHandled as String?)?.let {
                fragment.hideProgressDialog()
                fragment.showSnackbar(it)
            }
            2 -> if (event.contentIfNotHandled != null) {
                fragment.returnSelectedPayment()
                fragment.dismiss()
                fragment.hideProgressDialog()
            }
            3 -> (event.contentIfNotHandled as String?)?.let {
                fragment.hideProgressDialog()
                fragment.showSnackbar(it)
            }
            else ->  {
                // Any other type skips the content check, so it dismisses and returns the
                // selection on every event.
                fragment.dismiss()
                fragment.returnSelectedPayment()
            }
        }
    }

}
