/*
 * Resets paging to offset 0 and empties paymentDetails before reloading, so the reload starts from
 * the first page into an empty list.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.ScheduledPaymentFragment

class ClearScheduledPaymentAction(
    private val fragment: ScheduledPaymentFragment
) : () -> Unit {

    override fun invoke() {
        fragment.scheduledPaymentViewModel.apply {
            offset = 0
            paymentDetails.clear()
            loadBillPayPayments()
        }
    }
}
