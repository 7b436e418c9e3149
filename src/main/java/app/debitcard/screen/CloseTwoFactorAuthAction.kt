/*
 * Callback that sets the InstantPay view model's submitted value back to false.
 */
package app.debitcard.screen

import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment

class CloseTwoFactorAuthAction(private val fragment: InstantPayFragment) : () -> Unit {
    override fun invoke() {
        fragment.instantPayViewModel.submitted.value = false
    }
}
