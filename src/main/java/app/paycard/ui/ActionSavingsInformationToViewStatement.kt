/*
 * Passes one monthly summary string to the statement view through a navigation action; each read
 * of arguments builds a new Bundle, and the default is the text "null".
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionSavingsInformationToViewStatement(
    val monthlySummary: String? = "null"
) : NavDirections {
    override val actionId: Int = R.id.action_savingsInformation_to_viewStatement

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("monthlySummary", this.monthlySummary)
            return result
        }
}
