/*
 * Looks up card details for the view model's current cardId and the selected recipient card's
 * expiry. On a 0/0 result it stores the returned card number and calls onCardUpdated; any other
 * outcome posts text on submitErrorEvent.
 */
package app.replacecard.coroutines

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.RapidPayCardDetailsRequest

class FetchNewRapidPayCardNumber (val viewModel: ReplaceCardViewModel)  {

    suspend operator fun invoke() {
        val repo = viewModel.repository
        val request = RapidPayCardDetailsRequest()
        val cardIdentifier = Identifier()
        cardIdentifier.cardId = viewModel.cardId.value
        request.identifier = cardIdentifier
        // Expiry strings go through toInt, so a non-numeric month or year throws, while a null one
        // stays null.
        request.expiryMonth = viewModel.selectedRecipientCard.expiryMonth?.toInt()
        request.expiryYear = viewModel.selectedRecipientCard.expiryYear?.toInt()
        val response = repo.getRapidPayCardDetails(request)
        if (response.isSuccessful) {
            // A null detail code is not equal to 0, so it lands in the error branch.
            if (response.responseCode != null && response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.cardNumber.value = response.data?.cardNumber
                viewModel.onCardUpdated()
            } else {
                viewModel.submitErrorEvent.value = Event(response.responseDetailDescription.toString())
            }
        } else {
            viewModel.submitErrorEvent.value = Event(response.errorMessage.toString())
        }
    }
}
