/*
 * Replaces the selected card with a new, not yet registered client-issued card. The old card's
 * external id and the new cardId go into the request, which is posted with headers from
 * buildHeaders(false). A 0/0 result calls onCardUpdated, and the 50000/80001 pair goes to
 * sendEvent. Other successful results and failed calls post an error Event on submitErrorEvent.
 */
package app.replacecard.coroutines

import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplaceCardResponse
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplaceClientCardRequest

class ReplaceWithNewClientIssuedCard(val viewModel: ReplaceCardViewModel) {

    suspend operator fun invoke() {
        val repo = viewModel.repository
        val request = ReplaceClientCardRequest()
        request.oldCardId = viewModel.selectedCard.value?.cardExternalID
        request.newUnregisteredCardId = viewModel.cardId.value
        val response = repo.processResponse(
            RetrofitServices.paymentApi
                .postReplaceWithNewClientIssuedCard(
                    request,
                    repo.buildHeaders(false).toMutableMap()
                ), ReplaceCardResponse::class.java)
        if (response.isSuccessful) {
            // Codes are stored before branching so that buildErrorMessage below can read them
            // through errorCodes. Both codes must be non-null on a successful response.
            viewModel.setErrorCodes(
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )

            if (response.responseCode != null && response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.onCardUpdated()
            } else if (response.responseCode != null && response.responseCode == 50000 && response.responseDetailCode != null && response.responseDetailCode == 80001)
                com.google.android.gms.internal.clearcut.BundleArgsChecker.sendEvent("2131952658", viewModel.submitErrorEvent)
            else  {
                // get(0) means an empty message list throws rather than falling through to
                // buildErrorMessage.
                val errorMessage = response.data?.message?.get(0)?.description
                    ?: AppUtils.buildErrorMessage(viewModel.errorCodes)
                viewModel.submitErrorEvent.value = Event(errorMessage)
            }
        } else {
            // Failed calls skip setErrorCodes. They fall back from the first message description
            // to responseDetailDescription, then to errorMessage.
            val errorMessage = response.data?.message?.get(0)?.description ?:
                              response.responseDetailDescription ?:
                              response.errorMessage!!
            viewModel.submitErrorEvent.value = Event(errorMessage)
        }
    }
}
