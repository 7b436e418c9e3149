/*
 * Second callback with the same effect: it triggers the activity's back handling.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.PaymentReceiptFragment

class PaymentReceiptBackAction2(
    private val fragment: PaymentReceiptFragment
) : () -> Unit {

    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
