package app.navigation.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * From the update-password screen to the biometric login opt-in, with its flag and onboarding
 * arguments.
 */
data class UpdatePwdNavAction(
    val flag: Int = 0,
    val isOnBoard: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_update_pwd_to_biometricLogin

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("flag", flag)
            putBoolean("isOnBoard", isOnBoard)
        }
}
