/*
 * Packs an email, a password and a multiple-session flag into a new Bundle on each read of
 * arguments, for the navigation action from the paycard profile to login; each string defaults to
 * the text "null".
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionPaycardprofileToLogin(
    val email: String? = "null",
    val password: String? = "null",
    val isMultipleSession: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_paycardprofile_to_login

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("password", this.password)
            result.putBoolean("isMultipleSession", this.isMultipleSession)
            return result
        }
}
