/*
 * Navigation directions to the home destination; the arguments bundle is rebuilt on each read and
 * always holds isAvailableWage, which is true unless the caller passes false.
 */
package ach

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Navigation back to home, carrying the available-wage flag.
 */
data class ActionAchToHome(val isAvailableWage: Boolean = true) : NavDirections {
    override val actionId: Int get() = R.id.action_ach_to_home

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isAvailableWage", this.isAvailableWage)
            return result
        }
}
