/*
 * Posts a virtual-card upgrade through paymentApi with repository-built headers, parses the reply
 * as UpgradeCardResponse and reports back on the view model. Both codes at zero post Event(Unit)
 * on replaceErrorEvent; any other outcome posts responseDetailDescription on replaceSuccessEvent.
 */
package app.replacecard.coroutines

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.UpgradeCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.UpgradeCardResponse
import app.json.RetrofitServices

class UpgradeVirtualCardCoroutine(
    private val viewModel: ReplaceCardViewModel,
    private val request: UpgradeCardRequest
) {
    suspend operator fun invoke() {

        val headers = viewModel.repository.buildHeaders(false).toMutableMap()
        val response = viewModel.repository.processResponse(
            RetrofitServices.paymentApi.postUpgradeVirtualCard(request, headers),
            UpgradeCardResponse::class.java
        )

        if (response.isSuccessful) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.replaceErrorEvent.value = Event(Unit)
            } else {
                // toString turns a missing description into the text "null" rather than skipping
                // the event.
                viewModel.replaceSuccessEvent.value = Event(response.responseDetailDescription.toString())
            }
        } else {
            viewModel.replaceSuccessEvent.value = Event(response.responseDetailDescription.toString())
        }
    }
}
