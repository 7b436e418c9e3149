/*
 * Describes the navigation from card activation to login, putting the email, the password and the
 * multiple-session flag into the Bundle handed to the destination.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionCardActivationToLogin(
    val email: String? = "null",
    val password: String? = "null",
    val isMultipleSession: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_cardActivation_to_login

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("email", email)
            putString("password", password)
            putBoolean("isMultipleSession", isMultipleSession)
        }
}
