/*
 * Navigation action from virtual card activation to login that passes email, password and the
 * multiple-session flag as arguments.
 */
package app.virtualcard.activation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Unset strings default to the text "null", not a null reference, and are passed on as that text.
 */
data class ActionVirtualCardActivationToLogin(
    val email: String? = "null",
    val password: String? = "null",
    val isMultipleSession:Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_virtualCardActivation_to_login

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("password", this.password)
            result.putBoolean("isMultipleSession", this.isMultipleSession)
            return result
        }
}
