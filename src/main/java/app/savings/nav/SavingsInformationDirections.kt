/*
 * Describes the navigation action to the savings fund screen, handing the card id and card number
 * to it as string arguments in a Bundle.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Both defaults are the text "null", not a null reference.
 */
data class SavingsInformationDirections(val cardId: String? = "null", val cardNumber: String? = "null") :
    NavDirections {
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("cardId", this.cardId)
        bundle.putString("cardNumber", this.cardNumber)
        return bundle
    }

    override val actionId: Int get() {
        return R.id.action_savingsInformation_to_savingsFund
    }

    override fun toString(): String {
        return "ActionSavingsInformationToSavingsFund(cardId=$cardId, cardNumber=$cardNumber)"
    }
}
