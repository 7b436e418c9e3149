/*
 * When asked to show two-factor auth, it clears the loading flag and opens the dialog with an
 * email hint and CardToSavingsResetAction as its callback; false does nothing.
 */
package app.autotransfer

import com.belrarix.rapidpay.screen.autotransfer.CardToSavingsFragment

class TwoFactorAuthCallback(
    private val fragment: CardToSavingsFragment,
) : (Boolean) -> Unit {

    override fun invoke(showTwoFactorAuth: Boolean) {

        if (showTwoFactorAuth) {
            fragment.cardToSavingsViewModel.isLoading.value = false

            fragment.openTwoFactorAuthDialog(
                onClose = null,
                emailHint = true,
                callback = CardToSavingsResetAction(fragment)
            )
        }
    }
}
