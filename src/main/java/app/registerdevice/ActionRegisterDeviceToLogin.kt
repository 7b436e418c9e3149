/*
 * Navigation action from the register-device screen to login that carries email, password and a
 * multiple-session flag as Bundle arguments. The string defaults are the four-letter text "null",
 * not Kotlin null.
 */
package app.registerdevice

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionRegisterDeviceToLogin(
    val email: String? = "null",
    val password: String? = "null",
    val isMultipleSession: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_registerDevice_to_login

    override val arguments: Bundle
        get() = Bundle().apply {
            // Bundle keys must match the names the login destination reads; a null email or
            // password is stored as a null entry under its key.
            putString("email", email)
            putString("password", password)
            putBoolean("isMultipleSession", isMultipleSession)
        }
}
