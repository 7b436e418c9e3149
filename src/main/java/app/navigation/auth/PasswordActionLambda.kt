/*
 * When loginState is exactly 1, asks the view model to change the password; when it is null or any
 * other value, runs the fragment's back handling.
 */
package app.navigation.auth

import com.belrarix.rapidpay.screen.updatepassword.UpdatePwdFragment

class PasswordActionLambda(val fragment: UpdatePwdFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.updatePwdViewModel
        if (vm.loginState.value == null || vm.loginState.value != 1) {
            fragment.handleBackPress()
        } else {
            fragment.updatePwdViewModel.changePassword()
        }
    }
}
