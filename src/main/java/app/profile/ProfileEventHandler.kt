/*
 * Handles a one-shot profile event as a function object: once content is taken, it dismisses the
 * progress dialog, resets SessionState and navigates with a ProfileRequest of two "null" strings
 * and false. Non-Event data throws on the cast.
 */
package app.profile

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.profile.EditProfileFragment

class ProfileEventHandler(
    val fragment: EditProfileFragment
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        val event = data as Event<Unit>
        val success = event.getContentIfNotHandled()
        success?.let {
            fragment.dismissProgressDialog()
            SessionState.reset()
            fragment.navigateTo(
                ProfileRequest(
                    "null",
                    "null",
                    false
                )
            )
        }
    }

}
