/*
 * Describes the move from the savings statement list to the single-statement viewer, and passes
 * the statement summary as a string argument.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionSavingsStatementFragmentToViewSavingsStatementFragment(val savingsSummary: String? = "null") : NavDirections {
    override val actionId = R.id.action_savingsStatementFragment_to_viewSavingsStatementFragment
    /**
     * Builds a new Bundle on each read, under the key "savingsSummary", which
     * ViewSavingsStatementFragmentArgs reads back.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("savingsSummary", this.savingsSummary)
            return result
        }
}
