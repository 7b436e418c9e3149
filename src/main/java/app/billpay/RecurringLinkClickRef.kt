/*
 * Opens the recurring payment screen for the payee selected in the payment details view model,
 * passing the view model's reference as the card id.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.PaymentDetailsFragment
import com.belrarix.rapidpay.screen.billpay.model.Payee

/** Handles a click on the recurring payment link */
class RecurringLinkClickRef(
    private val fragment: PaymentDetailsFragment
) : () -> Unit {
    override fun invoke() {
        // Both the selected payee and the reference must be set before a click, or the !! throws.
        val payee = fragment.paymentDetailsViewModel.selectedPayee.value!!
        val cardId = fragment.paymentDetailsViewModel.reference
        fragment.navigateTo(PaymentDetailsToRecurringDirections(payee, cardId!!))
    }
}
