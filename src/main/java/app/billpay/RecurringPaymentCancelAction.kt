/*
 * Handles the result event of a recurring payment cancel. On the first delivery it turns off the
 * end date and shows a success dialog. That dialog's action navigates to pay bills with the card
 * id, false, "0.00" and false.
 */
package app.billpay

import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment

class RecurringPaymentCancelAction(val fragment: RecurringPaymentFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        (value as Event<*>).getContentIfNotHandled()?.let {
            fragment.recurringPaymentViewModel.isEndDateEnabled.value = false
            AppConstants.AppUtils.showHtmlDialog(
                    fragment.requireContext(),
                    "",
                    fragment.resources.getString(R.string.recurring_payment_cancel_success),
                    fragment.resources.getString(R.string.ok)
            ) {
                // This navigation runs only as the dialog's action, not when the event arrives.
                fragment.navigateTo(RecurringPaymentToPayBillsDirections(
                                fragment.recurringPaymentViewModel.cardId,
                                false,
                                "0.00",
                                false
                        )
                )
            }
        }
    }
}
