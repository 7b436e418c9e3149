package app.virtualcard.activation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/** Virtual card activation to biometric setup; flag and isOnBoard are the biometric screen's arguments. */
data class BiometricNavDirections(val flag: Int, val isOnBoard: Boolean) : NavDirections {
    override val actionId = R.id.action_virtualCardActivation_to_biometricLogin
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("flag", this.flag)
            result.putBoolean("isOnBoard", this.isOnBoard)
            return result
        }
}
