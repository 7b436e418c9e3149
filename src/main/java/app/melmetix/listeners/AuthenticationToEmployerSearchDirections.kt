/*
 * Describes the navigation action from authentication to employer search; each read of arguments
 * builds a new Bundle holding the phone number.
 */
package app.melmetix.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * The default is the text "null", not a null reference.
 */
data class AuthenticationToEmployerSearchDirections(
 val phoneNumber: String? = "null"
) : NavDirections {

    override val actionId: Int get() = R.id.action_authentication_to_employerSearch

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        return result
    }

    override fun toString(): String =
        "ActionAuthenticationToEmployerSearch(phoneNumber=$phoneNumber)"
}
