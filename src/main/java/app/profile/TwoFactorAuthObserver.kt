/*
 * Opens the two-factor dialog when given true, passing a TwoFactorAction that saves the profile;
 * false does nothing, and non-Boolean data throws on the cast.
 */
package app.profile

import com.belrarix.rapidpay.screen.profile.EditProfileFragment

class TwoFactorAuthObserver(
    private val fragment: EditProfileFragment
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val isTwoFactor = data as Boolean
        if (isTwoFactor) {
            fragment.openTwoFactorAuthDialog(
                null,
                true,
                TwoFactorAction(
                    fragment, true
                )
            )
        }
    }
}
