/*
 * Receives a picked date as epoch milliseconds and stores that raw value in payeeId. It formats
 * the date in UTC with US_DATE_PATTERN. Only when the result differs from the current date does it
 * update the date and run setAmount again with the current amount.
 */
package app.billpay

import app.util2.AppConstants
import com.belrarix.rapidpay.screen.billpay.PaymentDetailsFragment
import java.util.Date

class PaymentDetailsDateAction(val fragment: PaymentDetailsFragment): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null or non-Long value throws here.
        value as Long
        fragment.paymentDetailsViewModel.payeeId = value
        val date = Date(value)
        val formatted =
                AppConstants.AppUtils.formatUtc(AppConstants.US_DATE_PATTERN, date)
        // The same date does nothing, which avoids an extra setAmount call.
        if (fragment.paymentDetailsViewModel.date.value != formatted) {
            fragment.paymentDetailsViewModel.date.value = formatted
            fragment.paymentDetailsViewModel.setAmount(
                    fragment.paymentDetailsViewModel.amount.value ?: "",
                    false
            )
        }
    }
}
