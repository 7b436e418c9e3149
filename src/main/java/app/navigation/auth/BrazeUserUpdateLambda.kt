/*
 * Switches the Braze user to the given email, then saves the registered push token, as text, into
 * SessionState.pendingName.
 */
package app.navigation.auth

import app.session.SessionState
import com.braze.Braze
import com.belrarix.rapidpay.screen.main.MainActivity

object BrazeUserUpdateLambda : (String) -> Unit {
    override fun invoke(email: String) {
        Braze.getInstance(MainActivity.pushContext).changeUser(email)
        SessionState.pendingName = Braze.getInstance(MainActivity.pushContext).registeredPushToken.toString()
    }
}
