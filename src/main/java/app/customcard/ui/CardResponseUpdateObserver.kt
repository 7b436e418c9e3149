/*
 * Works like CardListUpdateObserver for a single DashBoardDetailsResponse. It wraps the response
 * in a one-element list for updateCardItem, redraws that card's position, and shows the image
 * status when the card is on the selected page.
 */
package app.customcard.ui

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment

class CardResponseUpdateObserver(
    val fragment: CustomCardMainFragment
) : (Event<DashBoardDetailsResponse>) -> Unit {
    
    override fun invoke(event: Event<DashBoardDetailsResponse>) {
        val response = event.getContentIfNotHandled() ?: return
        val viewModel = fragment.customCardMainViewModel
        // The result is -1 when cardId is null or absent, and that value is passed on as the
        // position.
        val index = viewModel.fsvActivatedCards.indexOf(response.data?.cardId)
        
        viewModel.updateCardItem(index, listOf(response))
        fragment.customCardMainFragmentBinding.recyclerView.adapter?.notifyItemChanged(index)
        
        if (index == viewModel.defaultState) {
            CustomCardMainFragment.showCardImageStatus(fragment, response.data?.cardId.toString())
        }
    }
}
