/*
 * Navigation action from the savings activity screen to the statement screen. It packs the card
 * number and card id into a new Bundle each time arguments is read.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionSavingsActivityFragmentToSavingsStatementFragment(
        val cardNumber: String? = "null",
        val cardId: String? = "null"
): NavDirections {
    override val actionId: Int get() = R.id.action_savingsActivityFragment_to_savingsStatementFragment

    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("cardNumber", this.cardNumber)
        bundle.putString("cardId", this.cardId)
        return bundle
    }
}
