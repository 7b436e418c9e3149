/*
 * Posts the view model's replace card request to the new custom card endpoint with headers from
 * buildHeaders(false). It decodes the reply as ReplaceCardResponse and hands it unchanged to
 * handleReplaceCardResponse.
 */
package app.replacecard.coroutines

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplaceCardResponse

class ReplaceWithCustomCard(val viewModel: ReplaceCardViewModel) {
    suspend operator fun invoke() {
        val repo = viewModel.repository
        val response = repo.processResponse(
            RetrofitServices.paymentApi
                .postReplaceWithNewCustomCard(
                    viewModel.buildReplaceCardRequest(),
                    repo.buildHeaders(false).toMutableMap()
                ), ReplaceCardResponse::class.java)
        viewModel.handleReplaceCardResponse(response)
    }
}
