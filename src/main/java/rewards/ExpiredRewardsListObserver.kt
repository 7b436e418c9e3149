/*
 * Observer for list-loaded events on the expired-rewards screen, acting only when the event is not
 * yet handled. If offerItems is null or empty, it passes VISIBLE, GONE to updateVisibility;
 * otherwise it passes GONE, VISIBLE and fills the RecyclerView. Either way it then sets
 * loadingState to false.
 */
package rewards

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.offers.CashBackOfferState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.ExpiredRewardsFragment
import rewards.adapter.OfferListAdapter

class ExpiredRewardsListObserver(private val fragment : ExpiredRewardsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val event: Event<Unit> = p1 as Event<Unit>
        event.getContentIfNotHandled()?.let {
            if (fragment.expiredRewardsViewModel.offerItems.isNullOrEmpty()) {
                fragment.updateVisibility(View.VISIBLE, View.GONE)
            } else {
                fragment.updateVisibility(View.GONE, View.VISIBLE)
                // On each event the list gets a two-column grid and a new adapter built from the
                // current offerItems, tagged with the EXPIRED state type. A click on a non-null
                // offer opens the detail dialog.
                fragment.expiredRewardsFragmentBinding.recyclerView.layoutManager = GridLayoutManager(fragment.requireContext(), 2)
                fragment.expiredRewardsFragmentBinding.recyclerView.adapter = OfferListAdapter(
                    fragment.expiredRewardsViewModel.offerItems, type = CashBackOfferState.EXPIRED.type, onOfferClick = { offer -> offer?.let(ExpiredOfferDialogFunction(fragment)) }
                )
            }

            fragment.expiredRewardsViewModel.loadingState.value = false
        }
    }
}
