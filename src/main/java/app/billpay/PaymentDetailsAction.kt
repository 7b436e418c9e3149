/*
 * Wraps a payment-details fragment as a no-argument callback that calls submitPayment.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.PaymentDetailsFragment

class PaymentDetailsAction(private val fragment: PaymentDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.submitPayment()
    }
}
