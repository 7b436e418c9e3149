/*
 * Navigation directions for the action_addRapidCard_to_terms route; arguments builds a new Bundle
 * holding termsCondition under a key of the same name.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionAddRapidCardToTerms(
    val termsCondition: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_addRapidCard_to_terms

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("termsCondition", termsCondition)
        return result
    }
}
