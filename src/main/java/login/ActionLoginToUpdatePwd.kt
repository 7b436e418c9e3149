/*
 * Describes navigation from login to the password update screen. It passes the email, which
 * defaults to the text "null", and an integer callerFlag, which defaults to 0.
 */
package login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionLoginToUpdatePwd(val email: String? = "null", val callerFlag: Int = 0) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putInt("callerFlag", this.callerFlag)
            return result
        }

    override val actionId: Int = R.id.action_login_to_updatePwd
}
