/*
 * Requests the full details of the selected recipient card, built from its external id and expiry
 * date. When both the response code and the detail code are zero, it stores the returned security
 * code in viewModel.cv2 and posts pinSuccess; any other outcome posts pinFailure with the reason
 * text.
 */
package app.viewmodel.card

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.RapidPayCardDetailsRequest

class NewRapidPayCardNumberLoader(
    private val viewModel: VirtualCardActivationViewModel
) {

    suspend fun load() {
        val rapidPayCardDetailsResponse = viewModel.gatewayRepository.getRapidPayCardDetails(
            RapidPayCardDetailsRequest().apply {
                identifier = Identifier().apply {
                    cardId = viewModel.selectedRecipientCard.value?.cardExternalID
                }
                // expiryDate is read with the year in characters 0–3 and the month in 4–5, so a
                // leading zero drops in toInt; a string shorter than six characters, or with
                // non-digits there, throws, while a null card or date sends null.
                expiryMonth = viewModel.selectedRecipientCard.value?.run {
                    expiryDate?.substring(4, 6)?.toInt()
                }
                expiryYear = viewModel.selectedRecipientCard.value?.run {
                    expiryDate?.substring(0, 4)?.toInt()
                }
            }
        )
        if (rapidPayCardDetailsResponse.isSuccessful) {
            if (rapidPayCardDetailsResponse.responseCode == 0 &&
                rapidPayCardDetailsResponse.responseDetailCode == 0
            ) {
                viewModel.cv2 = rapidPayCardDetailsResponse.data?.csc
                viewModel.pinSuccess.value = Event(Unit)
            } else {
                viewModel.pinFailure.value = Event(
                    rapidPayCardDetailsResponse.responseDetailDescription.toString()
                )
            }
        } else {
            viewModel.pinFailure.value = Event(rapidPayCardDetailsResponse.errorMessage.toString())
        }
    }

}
