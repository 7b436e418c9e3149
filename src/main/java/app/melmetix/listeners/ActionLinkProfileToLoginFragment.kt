/*
 * Navigation action from profile linking to the login screen, passing email, password and a
 * multiple-session flag as Bundle arguments.
 */
package app.melmetix.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionLinkProfileToLoginFragment(
    private val email: String? = "null", private val password: String? = "null",
    private val isMultipleSession: Boolean = false
) : NavDirections {
    override val actionId: Int get() = R.id.action_linkProfile_to_loginFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        result.putBoolean("isMultipleSession", this.isMultipleSession)

        return result
    }
}
