/*
 * Navigation directions from the pay card screen to the activate card screen, packing isPreLogin
 * into a new Bundle on each read of arguments.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class PayCardToActivateCardDirections(
    val isPreLogin: String? = "null"
) : NavDirections {

    override val actionId: Int get() = R.id.action_payCard_to_activateCard

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The default is the text "null", not a null reference.
        bundle.putString("isPreLogin", this.isPreLogin)
        return bundle
    }

    override fun toString(): String =
        "ActionPayCardToActivateCard(isPreLogin=$isPreLogin)"
}
