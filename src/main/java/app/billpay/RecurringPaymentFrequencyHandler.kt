package app.billpay

import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment
import kotlin.jvm.internal.Lambda

/**
 * Passes the payment-frequency error message resource (or null) to the
 * host fragment together with the payment-frequency TextInputLayout.
 *
 * @param fragment Host fragment for binding and resources.
 */
class RecurringPaymentFrequencyHandler(
    private val fragment: RecurringPaymentFragment
) : Lambda<Unit>(1), (Int?) -> Unit {

    /**
     * A null resource id clears the error instead of showing one.
     */
    override fun invoke(integer: Int?) {
        val binding = fragment.recurringPaymentFragmentBinding
        // Only the payment-frequency field is touched; other inputs keep their errors.
        RecurringPaymentFragment.showErrorMessage(fragment, binding.txtInputPaymentFrequent, integer)
    }


}
