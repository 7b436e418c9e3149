package wallet

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/** Back from the mobile wallet screen to home, carrying the home screen's isAvailableWage. */
data class MobileWalletDirections(
    val isAvailableWage: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_mobileWallet_to_home

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isAvailableWage", this.isAvailableWage)
            return result
        }
}
