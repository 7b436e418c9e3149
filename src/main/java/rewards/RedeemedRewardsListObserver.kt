/*
 * Observer for list-loaded events on the redeemed-rewards screen. For an unhandled event with null
 * or empty offerItems, it hides the list group and shows the included empty layout. Otherwise it
 * sets a new RedeemedRewardsAdapter with a detail-dialog click handler and shows the group. In
 * both cases it then sets loadingState to false.
 */
package rewards

import android.view.View
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.RedeemedRewardsFragment
import rewards.adapter.RedeemedRewardsAdapter

class RedeemedRewardsListObserver(private val fragment: RedeemedRewardsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Event<Unit>).getContentIfNotHandled()?.let {
            if (fragment.redeemedRewardsViewModel.offerItems.isNullOrEmpty()) {
                fragment.redeemedRewardsFragmentBinding.group.visibility = View.GONE
                fragment.redeemedRewardsFragmentBinding.includedLayout.root.visibility = View.VISIBLE
            } else {
                fragment.redeemedRewardsFragmentBinding.recyclerView.adapter = RedeemedRewardsAdapter(fragment.redeemedRewardsViewModel.offerItems, RedeemedOfferDialogFunction(fragment))
                fragment.redeemedRewardsFragmentBinding.group.visibility = View.VISIBLE
                fragment.redeemedRewardsFragmentBinding.includedLayout.root.visibility = View.GONE
            }

            fragment.redeemedRewardsViewModel.loadingState.value = false
        }
    }
}
