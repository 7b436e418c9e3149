package app.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Goes back to the login screen from the edit-profile screen after the account is deleted, by the
 * action that editProfileFragment declares under the login destination's id; the arguments are the login screen's (the defaults are the text
 * "null", as in the other actions to login).
 */
data class ProfileRequest(
    val email: String? = "null",
    val password: String? = "null",
    val isMultipleSession: Boolean = false
) : NavDirections {
    override val actionId: Int get() = R.id.loginFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        result.putBoolean("isMultipleSession", this.isMultipleSession)
        return result
    }
}
