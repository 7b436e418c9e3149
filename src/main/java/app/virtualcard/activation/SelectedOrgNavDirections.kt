package app.virtualcard.activation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/** Disclosure to the virtual card activation of the chosen org, keyed by its division key. */
data class SelectedOrgNavDirections(val divisionKey: Int) : NavDirections {
    override val actionId = R.id.action_virtualCardOrgDisclosure_to_virtualCardActivation
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("divisionKey", this.divisionKey)
            return result
        }
}
