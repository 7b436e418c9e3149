/*
 * Updates the earned cash-back value for the card named in a dashboard-details event and redraws
 * its row, without touching balances or card art. If that card is at currentPosition, the
 * empty-state text is hidden and an error is shown for the card id: showRefreshError while a
 * refresh is running, and showCardError otherwise.
 */
package rewards

import android.view.View
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment

class DashboardDetailsHandler(val fragment: RewardsMainFragment) :
    Function1<Event<DashBoardDetailsResponse>, Unit> {

    override fun invoke(event: Event<DashBoardDetailsResponse>) {
        event.contentIfNotHandled?.let { response ->
            fragment.apply {
                val index = rewardsMainViewModel.fsvActivatedCards.indexOf(response.data?.cardId)
                rewardsMainViewModel.cashBackCards[index].apply {
                    earnedCbr = rewardsMainViewModel.cardStatuses[response.data?.cardId.toString()]?.second
                }
                rewardsMainFragmentBinding.rewardsList.adapter?.notifyItemChanged(index)
                // Rows at other positions are only redrawn.
                if (index == rewardsMainViewModel.currentPosition) {
                    rewardsMainFragmentBinding.emptyText.visibility = View.GONE
                    if (rewardsMainViewModel.isRefreshing) {
                        showRefreshError(response.data?.cardId.toString())
                    } else {
                        showCardError(response.data?.cardId.toString())
                    }
                }
            }
        }
    }
}
