/*
 * Event content must be an Int string resource id; it is resolved through the fragment's resources
 * and shown as a snackbar on its view.
 */
package app.navigation.auth

import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.updatepassword.UpdatePwdFragment

class ResourceToastLambda(val fragment: UpdatePwdFragment) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        event.getContentIfNotHandled()?.apply {
            AppConstants.showSnackbar(fragment.requireView(), fragment.resources.getString(this as Int))
        }
    }
}
