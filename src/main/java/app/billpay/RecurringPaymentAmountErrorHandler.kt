/*
 * Forwards an amount validation result, a nullable Int, to the fragment's showErrorMessage for the
 * amount input field.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment

class RecurringPaymentAmountErrorHandler(private val fragment: RecurringPaymentFragment) :
    Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        RecurringPaymentFragment.showErrorMessage(
            fragment, fragment.recurringPaymentFragmentBinding.txtInputAmount, it
        )
    }
}
