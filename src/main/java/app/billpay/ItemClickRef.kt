package app.billpay

import androidx.lifecycle.viewModelScope
import app.billpay.viewmodel.cancelPaymentSuspend
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.screen.billpay.BillPayPaymentFragment
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment

/** Handles a click on a bill payment: asks to cancel it or navigates to its receipt */
class ItemClickRef(private val fragment: BillPayPaymentFragment) : (BillPayPayment) -> Unit {

    /**
     * The branch is chosen by the list shown: on the scheduled bills every click asks to cancel,
     * on the paid bills every click opens the receipt.
     */
    override fun invoke(payment: BillPayPayment) {
        if (fragment.billPayPaymentViewModel.isScheduledBills) {
            AppUtils.showMessageDialog(
                fragment.requireContext(),
                message = fragment.resources.getString(R.string.cancel_payment_confirmation),
                positiveButtonTitle = fragment.resources.getString(R.string.ok),
                positiveButtonAction = {
                    fragment.billPayPaymentViewModel.loading.value = true
                    fragment.billPayPaymentViewModel.viewModelScope.launch { fragment.billPayPaymentViewModel.cancelPaymentSuspend(payment) }
                },
                negativeButtonTitle = fragment.resources.getString(R.string.cancel),
                negativeButtonAction = NoOpAction
            )
        } else {
            // The cardId is passed as its string form; the false and null arguments are fixed for
            // every receipt opened from this list.
            val directions = BillPayPaymentToReceiptDirections(
                fragment.billPayPaymentViewModel.cardId.toString(),
                payment,
                false,
                null
            )
            fragment.navigateTo(directions)
        }
    }
}
