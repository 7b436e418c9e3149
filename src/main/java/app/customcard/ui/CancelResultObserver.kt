/*
 * Handles a one-shot cancel result. On true it shows a success dialog that carries a
 * CardDetailsRefreshAction for the fragment; on either value it then clears the view model's
 * loading flag.
 */
package app.customcard.ui

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment
import app.util2.AppConstants.AppUtils

class CancelResultObserver(
    val fragment: CustomCardMainFragment
) : (Event<Boolean>) -> Unit {
    
    override fun invoke(event: Event<Boolean>) {
        // An event that was already handled returns here, so the loading flag is left unchanged.
        val isCancelled = event.getContentIfNotHandled() ?: return
        
        if (isCancelled) {
            val context = fragment.requireContext()
            val message = fragment.resources.getString(R.string.cancel_custom_card_success)
            val positiveText = fragment.resources.getString(R.string.ok)
            
            AppUtils.showHtmlDialog(
                context,
                "",
                message,
                positiveText,
                CardDetailsRefreshAction(fragment)
            )
        }
        
        fragment.customCardMainViewModel.loadingLiveData.value = false
    }
}
