/*
 * Navigation directions for action_addRapidPayCard_to_cardValidationFragment that put five card
 * strings and the virtualCardFlow flag into a new Bundle on each read of arguments. Unset strings
 * default to the text "null", not Kotlin null, and all six keys are always written, so
 * CardValidationFragmentArgs.fromBundle finds every one.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionAddRapidPayCardToCardValidationFragment(
    val cardNumber: String? = "null",
    val cardStatus: String? = "null",
    val expMonth: String? = "null",
    val expYear: String? = "null",
    val cvv: String? = "null",
    val virtualCardFlow: Boolean = false
) : NavDirections {
    override val actionId: Int get() = R.id.action_addRapidPayCard_to_cardValidationFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("cardNumber", cardNumber)
        result.putString("cardStatus", cardStatus)
        result.putString("expMonth", expMonth)
        result.putString("expYear", expYear)
        result.putString("cvv", cvv)
        result.putBoolean("virtualCardFlow", virtualCardFlow)
        return result
    }
}
