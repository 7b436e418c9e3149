/*
 * Navigates from settings to the update password screen. A missing email is sent as the text
 * "null" and callerFlag defaults to 0.
 */
package settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Settings to the update password screen, with the arguments of UpdatePwdFragmentArgs.
 */
data class ActionSettingsToPassword(val email: String? = "null", val callerFlag: Int = 0) : NavDirections {
    /**
     * A new Bundle is built on each read, so later reads never share an instance.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putInt("callerFlag", this.callerFlag)
            return result
        }

    override val actionId: Int = R.id.action_settings_to_password
}
