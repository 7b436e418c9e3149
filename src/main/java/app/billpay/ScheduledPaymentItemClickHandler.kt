/*
 * Tapping a scheduled payment opens a confirmation dialog. OK runs CancelScheduledPaymentAction
 * bound to that fragment and the tapped payment, and Cancel runs UnitAction. Nothing is cancelled
 * until OK is pressed.
 */
package app.billpay

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.ScheduledPaymentFragment
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import app.util2.AppConstants

class ScheduledPaymentItemClickHandler(
    private val fragment: ScheduledPaymentFragment
) : (BillPayPayment) -> Unit {

    override fun invoke(payment: BillPayPayment) {
        AppConstants.AppUtils.showMessageDialog(
            fragment.requireContext(),
            message = fragment.getString(R.string.cancel_payment_confirmation),
            positiveButtonTitle = fragment.getString(R.string.ok),
            positiveButtonAction = CancelScheduledPaymentAction(fragment, payment),
            negativeButtonTitle = fragment.getString(R.string.cancel),
            negativeButtonAction = UnitAction
        )
    }
}
