package app.virtualcard.activation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/** Virtual card activation to home once the card is set up; isAvailableWage is the home screen's argument. */
data class PayCardProfileNavDirections(val isAvailableWage: Boolean) : NavDirections {
    override val actionId = R.id.action_virtualCardActivation_to_home
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isAvailableWage", this.isAvailableWage)
            return result
        }
}
