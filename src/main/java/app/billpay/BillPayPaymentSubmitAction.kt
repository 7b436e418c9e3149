/*
 * Each time this is invoked as a no-argument callback, it marks the view model as loading and then
 * calls refreshPayments, in that order.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.BillPayPaymentFragment

internal class BillPayPaymentSubmitAction(private val billPayPaymentFragment: BillPayPaymentFragment) : () -> Unit {
    override fun invoke() {
        billPayPaymentFragment.billPayPaymentViewModel.loading.value = true
        billPayPaymentFragment.billPayPaymentViewModel.refreshPayments()
    }
}
