/*
 * Navigation action that carries a card id and card number; actionId is fixed, and arguments packs
 * both strings under the keys "cardId" and "cardNumber".
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionSavingsFragmentToSavingsActivityFragment(
    val cardId: String? = "null",
    val cardNumber: String? = "null"
) : NavDirections {
    override val actionId: Int = R.id.action_savingsFragment_to_savingsActivityFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("cardId", cardId)
            putString("cardNumber", cardNumber)
        }
}
