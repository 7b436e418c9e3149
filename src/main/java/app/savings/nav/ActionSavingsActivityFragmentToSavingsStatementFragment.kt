package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Directions to the statement screen; both values default to the text "null".
 */
data class ActionSavingsActivityFragmentToSavingsStatementFragment(
        val cardNumber: String? = "null",
        val cardId: String? = "null"
): NavDirections {
    override fun getActionId(): Int = R.id.action_savingsActivityFragment_to_savingsStatementFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // Keys must match those read by SavingsStatementFragmentArgs.fromBundle.
        bundle.putString("cardNumber", this.cardNumber)
        bundle.putString("cardId", this.cardId)
        return bundle
    }
}
