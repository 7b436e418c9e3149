/*
 * Normalizes the recurring payment amount when the payment details state closes. It pads a leading
 * dot, cuts extra decimals, drops commas, reformats the number through AppUtils and writes the
 * result back to both the view model and the input field.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment
import ui.shimmer.SessionProgressLiveData
import app.util2.AppConstants.AppUtils

class RecurringPaymentStateHandler(private val fragment: RecurringPaymentFragment) :
    Function1<SessionProgressLiveData.PaymentDetailsState, Unit> {
    override fun invoke(state: SessionProgressLiveData.PaymentDetailsState) {
        when (state) {
            SessionProgressLiveData.PaymentDetailsState.OPEN -> {
                // The amount is only formatted once the state is CLOSED
                fragment.recurringPaymentViewModel
            }
            SessionProgressLiveData.PaymentDetailsState.CLOSED -> {
                // A null or empty amount leaves the field untouched.
                if (!fragment.recurringPaymentViewModel.amount.value.isNullOrEmpty()) {
                    var formatValue = fragment.recurringPaymentViewModel.amount.value
                    var dotIndex = formatValue.toString().indexOf(".")
                    // A leading dot gets a zero, so ".5" becomes "0.5" and dotIndex moves to 1.
                    if (dotIndex == 0) {
                        formatValue = "0".plus(formatValue)
                        dotIndex++
                    }
                    // Keep at most two digits after the decimal point
                    if (dotIndex != -1 &&
                        (formatValue.toString().length).minus(dotIndex.plus(1)) > 2
                    ) {
                        // The amount is truncated, not rounded: "12.3456" has dotIndex 2 and four
                        // decimals, so it becomes "12.34".
                        formatValue = formatValue.toString().substring(0, dotIndex + 3)
                    }
                    val amount = formatValue?.replace(",", "") ?: ""
                    fragment.recurringPaymentViewModel.amount.value = AppUtils.formatCurrency(
                        amount.toDouble(),
                        stripSymbols = true
                    )
                    fragment.recurringPaymentFragmentBinding.amountInput.setText(
                        fragment.recurringPaymentViewModel.amount.value
                    )
                    // The cursor is placed after the last character of the reformatted text.
                    fragment.recurringPaymentFragmentBinding.amountInput.setSelection(
                        fragment.recurringPaymentViewModel.amount.value.toString().length
                    )
                }
            }
        }
    }
}
