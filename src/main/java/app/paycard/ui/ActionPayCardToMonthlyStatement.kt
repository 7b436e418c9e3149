/*
 * Navigation action from the pay card screen to the monthly statement screen; its arguments getter
 * packs the three strings into a new Bundle under their property names.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Each default is the four-letter text "null", not a null reference, so an omitted argument
 * reaches the Bundle as that text.
 */
data class ActionPayCardToMonthlyStatement(
    val cardId: String? = "null",
    val IssuingBankId: String? = "null",
    val cardType: String? = "null"
) : NavDirections {
    override val actionId = R.id.action_payCard_to_monthlyStatement
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("cardId", this.cardId)
            result.putString("IssuingBankId", this.IssuingBankId)
            result.putString("cardType", this.cardType)
            return result
        }
}
