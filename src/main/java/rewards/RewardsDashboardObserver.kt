/*
 * Observer for dashboard detail events on the rewards main screen. For an unhandled event it sets
 * loading to false. If the response's card is the one at currentPosition in fsvActivatedCards, it
 * also hides the banner, shows the root layout and adjusts the empty state.
 */
package rewards

import android.view.View
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment

class RewardsDashboardObserver(private val fragment: RewardsMainFragment) : (Any?) -> Unit {
	/**
	 * If cardId is null or not in the list, indexOf returns -1, so the branch runs only when
	 * currentPosition is also -1.
	 */
	override fun invoke(p1: Any?) {
		(p1 as Event<DashBoardDetailsResponse>).getContentIfNotHandled()?.let { dashboardResponse ->
			fragment.rewardsMainViewModel.loading.value = false

			// Only the card currently shown reacts to its dashboard details
			if (fragment.rewardsMainViewModel.fsvActivatedCards.indexOf(dashboardResponse.data?.cardId) == fragment.rewardsMainViewModel.currentPosition) {
				fragment.rewardsMainFragmentBinding.bannerLayout.visibility = View.GONE
				fragment.rewardsMainFragmentBinding.rootLayout.visibility = View.VISIBLE

				// During a refresh only the empty text is hidden; otherwise updateVisibility
				// receives GONE for both of its arguments.
				if (fragment.rewardsMainViewModel.isRefreshing) {
					fragment.rewardsMainFragmentBinding.emptyText.visibility = View.GONE
				} else {
					fragment.updateVisibility(View.GONE, View.GONE)
				}
			}
		}
	}
}
