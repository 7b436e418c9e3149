package app.customcard.ui

import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment
import app.session.SessionState

class OpenActivateCardAction(
    val fragment: CustomCardMainFragment
) : () -> Unit {
    
    override fun invoke() {
        // The session flag is set before the view model and navigation state change.
        SessionState.passwordSet = true
        
        // Get the selected card and navigate to activation screen
        val viewModel = fragment.customCardMainViewModel
        // The card on the currently shown page becomes the selected card for the activation
        // screen.
        val selectedCard = viewModel.getFsvActivatedCard(viewModel.defaultState)
        viewModel.selectedCardId = selectedCard
        
        // Navigate to activation screen with preLogin flag set to false
        fragment.navigateTo(
            ActivateCardNavDirections(isPreLogin = "false")
        )
    }
}
