/*
 * Reloads the selected card: it shows the empty state, sets the card's cached image status to
 * "-1", requests dashboard details, and launches an image-status fetch in the view model scope
 * when details come back.
 */
package app.customcard.ui

import androidx.lifecycle.viewModelScope
import app.customcard.viewmodel.fetchCardImageStatus
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment
import kotlinx.coroutines.launch

class CardDetailsRefreshAction(
    val fragment: CustomCardMainFragment
) : () -> Unit {
    
    override fun invoke() {
        val viewModel = fragment.customCardMainViewModel
        // Does nothing when no card is selected.
        val cardId = viewModel.selectedCardId ?: return
        
        fragment.showEmptyState()
        
        viewModel.imageStatusCache[cardId] = "-1"
        
        viewModel.getDashBoardDetails(cardId)
        
        val dashBoardDetails = viewModel.getDashBoardDetails(cardId)
        if (dashBoardDetails != null) {
            // Skipped when getDashBoardDetails returns null.
            viewModel.viewModelScope.launch { viewModel.fetchCardImageStatus(cardId, dashBoardDetails) }
        }
    }
}
