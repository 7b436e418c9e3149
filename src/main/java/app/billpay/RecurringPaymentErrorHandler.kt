/*
 * Turns an error Event into a snackbar on the recurring payment screen and switches off the end
 * date input.
 */
package app.billpay

import com.belrarix.rapidpay.core.base.Event
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment

class RecurringPaymentErrorHandler(
    val fragment: RecurringPaymentFragment
) : (Event<String?>) -> Unit {

    override fun invoke(t: Event<String?>) {
        with (fragment) {
            // Content is taken only once, so an already handled event or a null message changes
            // nothing.
            t.getContentIfNotHandled()?.let { errorMsg ->
                recurringPaymentViewModel.isEndDateEnabled.value = false
                AppUtils.showSnackbar(requireView(), errorMsg)
            }
        }
    }
}
