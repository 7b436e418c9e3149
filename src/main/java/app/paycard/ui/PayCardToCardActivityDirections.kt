/*
 * Navigation directions from the pay card screen to the card activity screen, carrying a card id,
 * two string flags and a bottom-navigation Boolean, all written into a new Bundle each time
 * arguments is read.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class PayCardToCardActivityDirections(
    val cardId: String? = "null",
    val isShowPreviousMonth: String? = "null",
    val isHistory: String? = "null",
    val showBottomNav: Boolean = false
) : NavDirections {

    override val actionId: Int get() = R.id.action_payCard_to_cardActivity

    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putBoolean("showBottomNav", this.showBottomNav)
        bundle.putString("cardId", this.cardId)
        bundle.putString("isShowPreviousMonth", this.isShowPreviousMonth)
        bundle.putString("isHistory", this.isHistory)
        return bundle
    }

    override fun toString(): String =
        "ActionPayCardToCardActivity(showBottomNav=$showBottomNav, cardId=$cardId, isShowPreviousMonth=$isShowPreviousMonth, isHistory=$isHistory)"

    /**
     * Starts from showBottomNav as 1 or 0, then folds in each string's hash with multiplier 31,
     * nulls counting as 0; for example showBottomNav true with all three strings null gives
     * ((1*31+0)*31+0)*31+0 = 29791.
     */
    override fun hashCode(): Int {
        var result = if (showBottomNav) 1 else 0
        result = result * 31 + (cardId?.hashCode() ?: 0)
        result = result * 31 + (isShowPreviousMonth?.hashCode() ?: 0)
        result = result * 31 + (isHistory?.hashCode() ?: 0)
        return result
    }
}
