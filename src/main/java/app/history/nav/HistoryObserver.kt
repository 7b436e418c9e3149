/*
 * Observes two kinds of data for the history screen, chosen by the id given at construction.
 * SETTINGSOBSERVER rebuilds the view model's activities as headers, each followed by its alert
 * items, and attaches a new adapter over that same list. Any other id treats the change as a
 * card-balance event and writes the formatted balance into matching rows. It counts replies until
 * every recipient card has answered.
 */
package app.history.nav

import androidx.lifecycle.Observer
import app.history.list.HistoryListAdapter
import app.events.AlertItem
import listitem.HeaderItem
import app.util2.AppConstants.AppUtils as CurrencyUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.screen.history.HistoryFragment

class HistoryObserver(val fragment:HistoryFragment, val id:Int) : Observer<Any> {

    override fun onChanged(o:Any) {
        when (id) {
            SETTINGSOBSERVER -> {
                val settings = o as ArrayList<*>
                val vm = fragment.historyViewModel
                var act = vm.activities
                // The list is cleared in place, not replaced, so the new adapter below gets the
                // same list object that later balance events update.
                act.clear()
                // Each section adds a header followed by its items
                for (i in vm.itemList) {
                    act.add(HeaderItem(i.name))
                    for (a in i.items) {
                        act.add(AlertItem(a))
                    }
                }
                val binding1 = fragment.historyFragmentBinding
                val mActivity = fragment.requireContext()
                val alertClickHandler = HistoryItemClickHandler(fragment)
                val adapter = HistoryListAdapter(mActivity, act, alertClickHandler)
                binding1.listView.adapter = adapter
                return
            }
            else -> {
                @SuppressWarnings("unchecked")
                val event: Event<DashBoardDetailsResponse?> = o as Event<DashBoardDetailsResponse?>
                val vm = fragment.historyViewModel
                // requestCount rises on every event, even when the content was already handled or
                // is null, so every reply counts toward the check below.
                vm.requestCount++
                val dashResponse: DashBoardDetailsResponse? = event.getContentIfNotHandled()
                // position stays -1 when no row matches; when several rows match, it ends at the
                // last one.
                var position = -1
                if (dashResponse != null) {
                    // The !! calls throw NullPointerException when data or any of these three
                    // fields is null.
                    val id = dashResponse.data?.cardId!!
                    val amount = dashResponse.data?.currentBalance!!
                    val brand = dashResponse.data?.brandName!!
                    val act = vm.activities
                    // Update the balance of every entry for this card
                    act.forEachIndexed { index, a ->
                        if (a.priority == 1) {
                            val item = (act[index] as AlertItem).events
                            val recip = item.cardId
                            if (recip != null && recip == id) {
                                item.cardAmount =
                                    CurrencyUtils.formatCurrency(amount.toDouble())
                                item.isLoading = false
                                position = index
                            }
                        }
                    }
                    val binding2 = fragment.historyFragmentBinding
                    binding2.listView.adapter?.notifyItemChanged(position)
                }
                val act = vm.recipientCards
                // Once every card has answered, clear the remaining loading states
                if (act.size == vm.requestCount) {
                    for (a in vm.activities) {
                        if (a.priority == 1) {
                            val item = (a as AlertItem).events
                            if (item.isLoading) item.isLoading = false
                        }
                    }
                    val binding2 = fragment.historyFragmentBinding
                    binding2.listView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        val SETTINGSOBSERVER = 0
        val CARDOBSERVER = 1
    }
}
