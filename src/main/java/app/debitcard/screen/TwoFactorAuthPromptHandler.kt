/*
 * On true, opens the fragment's two-factor dialog with an action that resets submitted and one
 * that calls submitCard; on false, does nothing.
 */
package app.debitcard.screen

import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment

class TwoFactorAuthPromptHandler(private val fragment: InstantPayFragment) : (Boolean) -> Unit {
    override fun invoke(needToShowTwoFactorAuth: Boolean) {
        if (needToShowTwoFactorAuth) {
            fragment.openTwoFactorAuthDialog(CloseTwoFactorAuthAction(fragment), true, InvokeViewModelAction(fragment))
        }
    }
}
