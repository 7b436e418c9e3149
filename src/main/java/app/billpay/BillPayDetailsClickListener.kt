/*
 * One click-listener class serves four buttons. clickType picks the destination, and every
 * destination gets the details view model's account number as a string.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.BillPayDetailsFragment

class BillPayDetailsClickListener(
    private val fragment: BillPayDetailsFragment,
    private val clickType: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        // 0 opens payment, 1 opens manage-payee with isManagePayee false, 2 opens scheduled
        // payments, and any other value opens manage-payee with isManagePayee true.
        when (clickType) {
            0 -> fragment.navigateTo(
                BillPayDetailToBillPayPaymentDirections(
                    fragment.billPayDetailsViewModel.accountNumber.toString(), false
                )
            )
            1 -> fragment.navigateTo(
                BillPayDetailToManagePayeeDirections(
                    fragment.billPayDetailsViewModel.accountNumber.toString(), false,
                    fragment.billPayDetailsViewModel.totalAmount.value ?: "0.00", false
                )
            )
            2 -> fragment.navigateTo(
                ActionBillPayDetailToScheduledPayment(
                    fragment.billPayDetailsViewModel.accountNumber.toString()
                )
            )
            else -> fragment.navigateTo(
                BillPayDetailToManagePayeeDirections(
                    fragment.billPayDetailsViewModel.accountNumber.toString(), true,
                    fragment.billPayDetailsViewModel.totalAmount.value ?: "0.00", false
                )
            )
        }
    }
}
