package ach

import com.belrarix.rapidpay.screen.ach.AchFragment

/**
 * Opens the two-factor authentication dialog when it is needed.
 */
class TwoFactorAuthCallback(
    val fragment: AchFragment
) : (Boolean) -> Unit {
    /**
     * Does nothing when false; when true, the dialog's callback creates the account again after
     * verification.
     */
    override fun invoke(needToShowTwoFactorAuth: Boolean) {
        if (needToShowTwoFactorAuth) {
            fragment.openTwoFactorAuthDialog(null, true) {
                fragment.achViewModel.createAccount()
            }
        }
    }
}
