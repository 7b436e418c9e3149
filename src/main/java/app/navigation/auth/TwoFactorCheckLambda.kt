/*
 * When two-factor auth is needed, opens the fragment's dialog with a null first argument, a flag
 * true only when loginState is 1, and a PasswordActionLambda callback; false does nothing.
 */
package app.navigation.auth

import com.belrarix.rapidpay.screen.updatepassword.UpdatePwdFragment

class TwoFactorCheckLambda(val fragment: UpdatePwdFragment) : (Boolean) -> Unit {
    override fun invoke(needToShowTwoFactorAuth: Boolean) {
        if (needToShowTwoFactorAuth) {
            fragment.openTwoFactorAuthDialog(
                null,
                fragment.updatePwdViewModel.loginState.value != null && fragment.updatePwdViewModel.loginState
                    .value == 1,
                PasswordActionLambda(fragment)
            )
        }
    }
}
