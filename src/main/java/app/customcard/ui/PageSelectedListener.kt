/*
 * Handles a page change from the dot indicator by storing the page as defaultState. On a cache hit
 * in dashboardDetailsCache, it redraws that page from the cached data and shows its image status;
 * on a miss, it shows the header and the status views.
 */
package app.customcard.ui

import android.view.View
import com.belrarix.rapidpay.core.component.DotPageIndicator
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment

class PageSelectedListener(
    val fragment: CustomCardMainFragment
) : DotPageIndicator.OnDotSelectedListener {
    
    override fun onPageSelected(pageId: Int) {
        val viewModel = fragment.customCardMainViewModel
        viewModel.defaultState = pageId

        // pageId serves both as the index into fsvActivatedCards and as the adapter position.
        val cardId = viewModel.getFsvActivatedCard(pageId)
        
        // Check cache first
        if (viewModel.dashboardDetailsCache.containsKey(cardId)) {
            val cachedData = viewModel.dashboardDetailsCache[cardId]
            // A key mapped to null still counts as a hit: the item is not updated, but it is still
            // redrawn and its image status shown.
            if (cachedData != null) {
                viewModel.updateCardItem(pageId, cachedData)
            }
            fragment.customCardMainFragmentBinding.recyclerView.adapter?.notifyItemChanged(pageId)
            CustomCardMainFragment.showCardImageStatus(fragment, cardId)
        } else {
            fragment.customCardMainFragmentBinding.rlHeader.visibility = View.VISIBLE
            CustomCardMainFragment.setStatusViews(fragment)
        }
    }
}
