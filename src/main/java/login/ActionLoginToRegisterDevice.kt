/*
 * Describes navigation from login to device registration. It packs the email, password and
 * two-factor flag into a new Bundle on every read, and both strings default to the text "null".
 */
package login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionLoginToRegisterDevice(
    val email: String? = "null",
    val password: String? = "null",
    val twoFactorAuthFlow: Boolean = false,
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("password", this.password)
            result.putBoolean("twoFactorAuthFlow", this.twoFactorAuthFlow)
            return result
        }

    override val actionId: Int = R.id.action_login_to_registerDevice
}
