/*
 * Handles an add-card success event, acting only when getContentIfNotHandled yields content. It
 * gathers the card number and expiry from SessionState and the validation method and state code
 * from the fragment's view model. It then marks the card as the user's own and navigates to card
 * validation with these values.
 */
package app.paycard.ui

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment

/** Add-card-success event callback for AddRapidPayCardFragment. */
class AddRapidPayResultCallback(
    private val fragment: AddRapidPayCardFragment
) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        event.getContentIfNotHandled()?.let {
            val cardNumber = SessionState.cardNumber
            val methodId = fragment.addRapidPayCardViewModel.validationMethodId
            // Both expiry values come out null when newPayCardResponse or its data is null, and
            // they are passed on as null.
            val expiryMonth = SessionState.newPayCardResponse?.data?.expiryMonth
            val expiryYear = SessionState.newPayCardResponse?.data?.expiryYear
            val stateCode = fragment.addRapidPayCardViewModel.stateCode
            // The new card is validated by its number, as a card entered by number is.
            SessionState.isOwnCard = true
            fragment.navigateTo(
                ActionAddRapidPayCardToCardValidationFragment(
                    cardNumber, methodId, expiryMonth, expiryYear, stateCode, true
                )
            )
        }
    }
}
