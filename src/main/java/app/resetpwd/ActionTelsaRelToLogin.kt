/*
 * Navigation action to the login destination that puts email, password and the multiple-session
 * flag into a Bundle under keys with the same names.
 */
package app.resetpwd

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionTelsaRelToLogin(
    val email: String? = "null",
    val password: String? = "null",
    val isMultipleSession: Boolean = false
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        result.putBoolean("isMultipleSession", this.isMultipleSession)
        return result
    }

    override val actionId: Int get() = R.id.action_telsaRel_to_login
}
