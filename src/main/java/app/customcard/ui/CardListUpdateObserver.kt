/*
 * Applies a dashboard-details list event to the card carousel. It finds the card's position in
 * fsvActivatedCards by cardId, updates that item, and redraws it; if that position is the selected
 * page, it also shows the card's image status.
 */
package app.customcard.ui

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment

class CardListUpdateObserver(
    val fragment: CustomCardMainFragment
) : (Event<List<Any>>) -> Unit {
    
    override fun invoke(event: Event<List<Any>>) {
        val list = event.getContentIfNotHandled() ?: return
        // The first element must be a DashBoardDetailsResponse; an empty list or another type
        // throws.
        val response = list[0] as DashBoardDetailsResponse
        val viewModel = fragment.customCardMainViewModel
        // indexOf gives -1 when cardId is null or not in the list.
        val index = viewModel.fsvActivatedCards.indexOf(response.data?.cardId)
        
        viewModel.updateCardItem(index, list)
        fragment.customCardMainFragmentBinding.recyclerView.adapter?.notifyItemChanged(index)
        
        // defaultState holds the selected page index set by PageSelectedListener.
        if (index == viewModel.defaultState) {
            CustomCardMainFragment.showCardImageStatus(fragment, response.data?.cardId.toString())
        }
    }
}
