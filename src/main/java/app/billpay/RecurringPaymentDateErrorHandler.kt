/*
 * Forwards a first payment date validation result, a nullable Int, to showErrorMessage for the
 * date input field.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment

class RecurringPaymentDateErrorHandler(private val fragment: RecurringPaymentFragment) :
    Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        RecurringPaymentFragment.showErrorMessage(fragment, fragment.recurringPaymentFragmentBinding.txtInputFirstPaymentDate, it)
    }
}
