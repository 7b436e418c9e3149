/*
 * Follows the same flow as the custom card replacement but uses the new personalized card
 * endpoint. The request from buildReplaceCardRequest goes out with headers from
 * buildHeaders(false), and handleReplaceCardResponse receives the decoded ReplaceCardResponse.
 */
package app.replacecard.coroutines

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplaceCardResponse

class ReplaceWithPbCard(val viewModel: ReplaceCardViewModel) {
    suspend operator fun invoke() {
        val repo = viewModel.repository
        val response =  repo.processResponse(
            RetrofitServices.paymentApi
                .postReplaceWithNewPersonalizedCard(
                    viewModel.buildReplaceCardRequest(),
                    repo.buildHeaders(false).toMutableMap()
                ), ReplaceCardResponse::class.java)
        viewModel.handleReplaceCardResponse(response)
    }
}
