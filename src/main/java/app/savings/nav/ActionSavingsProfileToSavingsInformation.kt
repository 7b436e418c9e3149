/*
 * Navigation action from the savings profile to the information screen. Both strings default to
 * the literal text "null" rather than a null reference, and are put into the bundle as given.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionSavingsProfileToSavingsInformation(
        val cardId: String? = "null",
        val cardNumber: String? = "null"
): NavDirections {
    override val actionId: Int get() = R.id.action_savingsProfile_to_savingsInformation

    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("cardId", this.cardId)
        bundle.putString("cardNumber", this.cardNumber)
        return bundle
    }
}
