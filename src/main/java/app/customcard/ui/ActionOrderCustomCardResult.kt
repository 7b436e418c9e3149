package app.customcard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * From the custom card order screen to the order confirmation, carrying whether the order
 * succeeded under the key the confirmation screen reads.
 */
data class ActionOrderCustomCardResult(
    val isCustomCardOrderSuccess: Boolean = false
) : NavDirections {
    override val actionId: Int get() = R.id.action_order_custom_card_to_confirmation

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("isCustomCardOrderSuccess", isCustomCardOrderSuccess)
        return result
    }
}
