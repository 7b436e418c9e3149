/*
 * Navigation action to the OTP destination, passing the phone number and the OTP expiry time as
 * string Bundle arguments.
 */
package app.melmetix.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionAuthenticationToOtp(
    private val phoneNumber: String? = "null", private val otpExpiredTime: String? = "null"
) : NavDirections {
    override val actionId: Int get() = R.id.action_authentication_to_otp

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("otpExpiredTime", this.otpExpiredTime)

        return result
    }
}
