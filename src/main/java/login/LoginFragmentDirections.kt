/*
 * Builds the navigation actions that leave the login screen. Each private action class pairs a
 * fixed destination id with an arguments getter that makes a new Bundle on every read. The
 * companion functions are the only way to build an action, and each one returns it as a plain
 * NavDirections.
 */
package login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Navigation actions that start on the login screen.
 */
class LoginFragmentDirections private constructor() {

    /**
     * Carries flag and isOnBoard to the biometric login destination.
     */
    private data class ActionLoginToBiometricLogin(val flag: Int, val isOnBoard: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_login_to_biometricLogin
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("flag", flag)
                putBoolean("isOnBoard", isOnBoard)
            }
    }

    private data class ActionLoginToHome(val isAvailableWage: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_login_to_home
        override val arguments: Bundle
            get() = Bundle().apply { putBoolean("isAvailableWage", isAvailableWage) }
    }

    companion object {
        /**
         * A missing email or password is sent as the text "null", not as a null value.
         */
        fun actionLoginToRegisterDevice(
            email: String? = "null",
            password: String? = "null",
            twoFactorAuthFlow: Boolean = false
        ): NavDirections = ActionLoginToRegisterDevice(email, password, twoFactorAuthFlow)

        fun actionLoginToUpdatePwd(email: String? = "null", callerFlag: Int = 0): NavDirections =
            ActionLoginToUpdatePwd(email, callerFlag)

        /**
         * Despite its name, this returns the biometric login action with the given flag and
         * isOnBoard.
         */
        fun actionLoginToTransferAccountList(flag: Int, isOnBoard: Boolean): NavDirections =
            ActionLoginToBiometricLogin(flag, isOnBoard)

        fun actionLoginToDashboard(isAvailableWage: Boolean): NavDirections = ActionLoginToHome(isAvailableWage)
    }
}
