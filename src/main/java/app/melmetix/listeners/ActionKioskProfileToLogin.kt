/*
 * Describes navigation from the kiosk profile screen to login, writing email, password and a
 * multiple-session flag into a new bundle on each read. Email and password default to the text
 * "null", not to null references.
 */
package app.melmetix.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class ActionKioskProfileToLogin(
    val email: String? = "null",
    val password: String? = "null",
    val isMultipleSession: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_kioskProfile_to_login

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("password", this.password)
            result.putBoolean("isMultipleSession", this.isMultipleSession)
            return result
        }

    override fun toString(): String {
        return "ActionKioskProfileToLogin(email=$email, password=$password, isMultipleSession=$isMultipleSession)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionKioskProfileToLogin) return false

        if (email != other.email) return false
        if (password != other.password) return false
        if (isMultipleSession != other.isMultipleSession) return false

        return true
    }

    override fun hashCode(): Int {
        // A null email or password hashes as 0, and the flag adds 1 or 0. The fields are mixed by
        // multiplying by 31, which matches equals over all three fields.
        var result = email?.hashCode() ?: 0
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (if (isMultipleSession) 1 else 0)
        return result
    }


}
