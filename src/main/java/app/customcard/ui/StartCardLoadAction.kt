/*
 * Starts cancelling the selected custom card: it sets the loading flag, then launches
 * CancelCustomCardCoroutine in the view model scope.
 */
package app.customcard.ui

import androidx.lifecycle.viewModelScope
import app.customcard.viewmodel.CancelCustomCardCoroutine
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment
import kotlinx.coroutines.launch

class StartCardLoadAction(
    val fragment: CustomCardMainFragment
) : () -> Unit {
    
    override fun invoke() {
        val viewModel = fragment.customCardMainViewModel
        // With no card selected, neither the loading state nor the request starts.
        val cardId = viewModel.selectedCardId ?: return

        // Show loading state immediately
        viewModel.loadingLiveData.value = true
        
        // Start the cancellation process
        viewModel.viewModelScope.launch { CancelCustomCardCoroutine(viewModel, cardId).execute() }
    }
}
