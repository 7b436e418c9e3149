package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Navigation to the terms screen, carrying the terms text.
 */
data class ActionAddRapidCardToTerms(
    val termsCondition: String
) : NavDirections {
    override fun getActionId(): Int = R.id.action_addRapidCard_to_terms

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key must match the argument name the destination reads.
        result.putString("termsCondition", termsCondition)
        return result
    }
}
