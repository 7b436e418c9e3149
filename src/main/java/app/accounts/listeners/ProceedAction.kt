package app.accounts.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Leaves the add-account screen for home once the accounts are copied and the profile reloaded.
 * The add-account screen has no action to home, so this navigates by the destination id.
 */
data class ProceedAction(val isAvailableWage: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.homeFragment

    override val arguments: Bundle
        get() = Bundle().apply { putBoolean("isAvailableWage", isAvailableWage) }
}
