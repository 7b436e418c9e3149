/*
 * For each event whose getContentIfNotHandled yields content, navigates with
 * ActionUpdatePwdToRegisterDevice, passing SessionState.normalizedValue, the view model's
 * newPassword and false; a null result does nothing.
 */
package app.navigation.auth

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.updatepassword.UpdatePwdFragment

class NavigateLambda(val fragment: UpdatePwdFragment) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        event.getContentIfNotHandled()?.apply {
            fragment.navigateTo(
                ActionUpdatePwdToRegisterDevice(
                    SessionState.normalizedValue,
                    fragment.updatePwdViewModel.newPassword.value,
                    false
                )
            )
        }
    }
}
