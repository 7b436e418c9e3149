/*
 * Sets the analytics user ID and the "user_identifier" property to SessionState.pendingPhone. The
 * fragment must be attached to a MainActivity, because the activity is cast to that type.
 */
package login

import app.session.SessionState
import com.belrarix.rapidpay.screen.login.LoginFragment
import com.belrarix.rapidpay.screen.main.MainActivity

class SetAnalyticsUserLambda(
    val fragment: LoginFragment,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val isAnalyticsEnabled = value as Boolean?

        val activity = fragment.activity as MainActivity
        activity.firebaseAnalytics.setUserId(SessionState.pendingPhone)
        activity.firebaseAnalytics.setUserProperty(
            "user_identifier",
            SessionState.pendingPhone
        )
    }
}
