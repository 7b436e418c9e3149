/*
 * Wraps a PayCardProfileFragment as a no-argument callback; each call runs
 * PayCardProfileFragment.navigateAfterAdd on that fragment.
 */
package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment

class PayCardProfileFailureAction(
    private val fragment: PayCardProfileFragment
) : () -> Unit {

    override fun invoke() {
        PayCardProfileFragment.navigateAfterAdd(fragment)
    }
}
