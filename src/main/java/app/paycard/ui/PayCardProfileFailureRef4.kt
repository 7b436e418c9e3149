package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment

/**
 * Callback that forwards to PayCardProfileFragment.navigateAfterAdd for the held fragment.
 */
class PayCardProfileFailureRef4(
    private val fragment: PayCardProfileFragment
) : () -> Unit {
    override fun invoke() = PayCardProfileFragment.navigateAfterAdd(fragment)
}
