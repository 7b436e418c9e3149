/*
 * Posts a replace-with-virtual-card request through the payment API with headers from
 * buildHeaders(false) and decodes the reply as VirtualCardResponse. Only code 0 with detail 400340
 * counts as success: the returned card becomes selectedRecipientCard, its cardId is written to
 * cardId, and dashboardUpdateEvent fires. Every other outcome posts responseDetailDescription as
 * text on accountUpdateEvent, so a null description arrives as "null".
 */
package app.replacecard.coroutines

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.VirtualCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.VirtualCardResponse

class ReplaceVirtualCard(val viewModel: ReplaceCardViewModel, val request: VirtualCardRequest)  {

    suspend operator fun invoke() {
        val repo = viewModel.repository
        val response = repo.processResponse(
            RetrofitServices.paymentApi
                .postReplaceWithVirtualCard(
                    request,
                    repo.buildHeaders(false).toMutableMap()
                ), VirtualCardResponse::class.java)
        if (response.isSuccessful) {
            if (response.responseCode != null && response.responseCode == 0 && response.responseDetailCode == 400340) {
                viewModel.selectedRecipientCard = response.data!!
                viewModel.cardId.value = viewModel.selectedRecipientCard.cardId
                viewModel.dashboardUpdateEvent.value = Event(Unit)
            } else {
                viewModel.accountUpdateEvent.value = Event(response.responseDetailDescription.toString())
            }
        } else {
            viewModel.accountUpdateEvent.value = Event(response.responseDetailDescription.toString())
        }
    }
}
