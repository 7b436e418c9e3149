package resetpassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Goes back to the login screen from the reset-password screen once the password is reset; the
 * arguments are the login screen's (the defaults are the text "null", as in the other actions to login).
 */
data class ResetPasswordRequest(
    val email: String? = "null",
    val password: String? = "null",
    val isMultipleSession: Boolean = false
) : NavDirections {
    override val actionId: Int get() = R.id.action_resetPwd_to_login

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        result.putBoolean("isMultipleSession", this.isMultipleSession)
        return result
    }
}
