/*
 * Sends a tap on a pay card screen button to a destination for the chosen card, with the
 * constructor's action picking the branch: 0 and 1 navigate through
 * PayCardToCardActivityDirections, and any other value goes to the monthly statement. Each branch
 * first copies pendingIds[selectedPosition] into pendingCardId, except when selectedPosition
 * equals items.size, where the earlier pendingCardId stays.
 */
package app.paycard.ui

import android.view.View
import com.belrarix.rapidpay.screen.paycard.PayCardFragment
import app.paycard.ui.PayCardToCardActivityDirections
import app.util2.AppConstants.AppUtils

//▸
//▸ Click listener for the pay card screen's buttons. [action] selects the button
//▸ (0, 1 or any other value). Each one opens its screen for the selected card.
//▸
class PayCardClickListener(
    private val fragment: PayCardFragment,
    private val action: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // With three items, position 3 skips the update, so the card id set before is
                // reused.
                if (fragment.selectedPosition != fragment.payCardViewModel.items.size) {
                    fragment.payCardViewModel.pendingCardId = fragment.payCardViewModel.pendingIds[fragment.selectedPosition]
                }
                val hasRecentTransactions = fragment.payCardViewModel.transactionsByCard[fragment.payCardViewModel.pendingCardId]?.any {
                    // Only the "MM" month text of each transaction date is matched, so the year
                    // plays no part here. A card missing from transactionsByCard gives null.
                    AppUtils.reformatDateOrDefault(it.transactionDateTime, "MM") == AppUtils.getCurrentMonth()
                }
                // "true" unless the card has a transaction in the current month
                fragment.navigateTo(PayCardToCardActivityDirections(fragment.payCardViewModel.pendingCardId, if (hasRecentTransactions == true) "false" else "true"))
            }
            1 -> {
                if (fragment.selectedPosition != fragment.payCardViewModel.items.size) {
                    fragment.payCardViewModel.pendingCardId = fragment.payCardViewModel.pendingIds[fragment.selectedPosition]
                }
                fragment.navigateTo(PayCardToCardActivityDirections(fragment.payCardViewModel.pendingCardId, "true", "false"))
            }
            else -> {
                if (fragment.selectedPosition != fragment.payCardViewModel.items.size) {
                    fragment.payCardViewModel.pendingCardId = fragment.payCardViewModel.pendingIds[fragment.selectedPosition]
                }
                val cardId = fragment.payCardViewModel.pendingCardId
                fragment.navigateTo(ActionPayCardToMonthlyStatement(cardId, "null", "null"))
            }
        }
    }
}
