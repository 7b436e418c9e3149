/*
 * Describes the move from the savings agreement screen to the savings profile screen, and carries
 * the card id and card number as navigation arguments.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionSavingsAgreementToSavingsProfile(
    val cardId: String? = "null",
    val cardNumber: String? = "null"
) : NavDirections {

    override val actionId = R.id.action_savingsAgreement_to_savingsProfile

    /**
     * A new Bundle is built on each read. Unset properties hold the four-character text "null",
     * not a Kotlin null.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("cardId", this.cardId)
            result.putString("cardNumber", this.cardNumber)
            return result
        }

}
