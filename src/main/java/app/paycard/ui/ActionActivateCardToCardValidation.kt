/*
 * Carries card details and a virtual-card flag for the navigation action from card activation to
 * card validation, and packs them into a Bundle under fixed keys each time arguments is read.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionActivateCardToCardValidation(
    val cardNumber: String? = "null",
    val cardStatus: String? = "null",
    val expMonth: String? = "null",
    val expYear: String? = "null",
    val cvv: String? = "null",
    val virtualCardFlow: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_activateCard_to_cardValidation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("cardNumber", this.cardNumber)
            result.putString("cardStatus", this.cardStatus)
            result.putString("expMonth", this.expMonth)
            result.putString("expYear", this.expYear)
            result.putString("cvv", this.cvv)
            result.putBoolean("virtualCardFlow", this.virtualCardFlow)
            return result
        }
}
