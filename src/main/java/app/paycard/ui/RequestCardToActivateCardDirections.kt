/*
 * Navigation directions from the request card screen to the activate card screen, placing
 * isPreLogin in a new Bundle under the key isPreLogin; it defaults to the text "null".
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class RequestCardToActivateCardDirections(
    val isPreLogin: String? = "null"
) : NavDirections {
    override val actionId: Int get() = R.id.action_request_card_to_activate_card

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("isPreLogin", this.isPreLogin)
        return result
    }

    override fun toString(): String =
        "ActionRequestCardToActivateCard(isPreLogin=$isPreLogin)"
}
