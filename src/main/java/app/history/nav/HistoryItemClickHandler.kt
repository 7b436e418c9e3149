/*
 * Handles a tap on a history row by its position in the view model's activities. For an alert row,
 * it opens the card screen when the event has a card id. Otherwise it opens recent transactions
 * for the company matching the event's divisionKey.
 */
package app.history.nav

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.screen.history.HistoryFragment
import app.events.AlertItem

class HistoryItemClickHandler(
    private val fragment: HistoryFragment
) : (Int) -> Unit {
    override fun invoke(position: Int){
        val vm = fragment.historyViewModel
        val acts = vm.activities
        var act = acts[position]
        // Only rows with priority 1 are cast to AlertItem; a tap on any other row does nothing.
        if(act.priority == 1){
            val item = (act as AlertItem).events
            val card = item.cardId
            // Example: a cardId of "" counts as no card, just as null does, so it takes the
            // company path.
            val noCard = card==null||card?.length==0
            if(noCard){
                var orgId:RecipientCompany? = null
                // If cachedItems is null or has no item with a matching divisionKey, an empty
                // RecipientCompany is sent.
                orgId = vm.cachedItems?.firstOrNull { it.divisionKey == item.divisionKey }
                fragment.navigateTo(ActionHistoryToRecentTransactions(orgId ?: RecipientCompany()))
            }
            else {
                val recip = item.cardId
                fragment.navigateTo(ActionHistoryToCardActivity(recip, "true", "true", true))
            }
        }
    }
}
