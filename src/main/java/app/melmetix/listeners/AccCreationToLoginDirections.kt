/*
 * Carries the email, password and session flag for the action from account creation to the login
 * screen, packing them into a new Bundle each time arguments is read.
 */
package app.melmetix.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class AccCreationToLoginDirections(
    private val email: String?,
    private val password: String?,
    private val isMultipleSession: Boolean
) : NavDirections {

    /**
     * With no arguments, email and password are set to the literal text "null" rather than to
     * null, and isMultipleSession to false.
     */
    constructor() : this(
        "null",
        "null",
        false
    )

    override val actionId: Int = R.id.action_accCreation_to_loginFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Null email or password values are stored in the Bundle as they are.
            result.putString("email", this.email)
            result.putString("password", this.password)
            result.putBoolean("isMultipleSession", this.isMultipleSession)
            return result
        }

    override fun toString(): String {
        return "ActionAccCreationToLoginFragment(email=$email, password=$password, isMultipleSession=$isMultipleSession)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccCreationToLoginDirections) return false
        if (this.email != other.email) return false
        if (this.password != other.password) return false
        return this.isMultipleSession == other.isMultipleSession
    }

    /**
     * A null email or password hashes to 0 through Kotlin's nullable hashCode, and the flag adds 1
     * or 0; with both null and the flag true the result is 1.
     */
    override fun hashCode(): Int =
        ((31 * (31 * email.hashCode() + password.hashCode())) + (if (isMultipleSession) 1 else 0))
}
