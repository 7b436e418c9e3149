/*
 * Supplies the home action id and a Bundle holding isAvailableWage, which defaults to true when
 * the caller passes nothing.
 */
package app.sytazo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Navigation back to home, carrying the available-wage flag.
 */
data class ActionSytaZoToHome(val isAvailableWage: Boolean = true) : NavDirections {
    override val actionId: Int get() = R.id.action_sytaZo_to_home

    override val arguments: Bundle
        get() {
            // Each read of arguments builds a new Bundle.
            val result = Bundle()
            result.putBoolean("isAvailableWage", this.isAvailableWage)
            return result
        }
}
