package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionSavingsFundToSavingsActivity(
    val cardId: String? = "null",
    val cardNumber: String? = "null"
) : NavDirections {
    /**
     * This action id must exist in the navigation graph.
     */
    override val actionId: Int = R.id.action_savingsFund_to_savingsActivity

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("cardId", cardId)
            putString("cardNumber", cardNumber)
        }
}
