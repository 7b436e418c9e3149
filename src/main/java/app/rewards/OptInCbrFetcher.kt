/*
 * Sends a cash back opt-in for the card at the view model's current pager position and publishes
 * the boolean result. Headers come from the repository. processResponse turns the Retrofit call
 * into a RewardOffersOptInResponse. Results are handled as in the dashboard fetch: the codes are
 * added to errorList, a zero/zero pair posts optInResult, and other outcomes post an errorMessage
 * or pass it to BundleArgsChecker.
 */
package app.rewards

import app.json.RetrofitServices
import app.rewards.RewardsMainViewModel.Companion.addErrorMessage
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersOptInResponse
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersRequest
import app.util2.AppConstants.AppUtils as ErrorUtils

class OptInCbrFetcher(private val viewModel: RewardsMainViewModel) {
    suspend fun fetch() {
        // currentPosition must be a valid index into fsvActivatedCards, or this throws
        // IndexOutOfBoundsException.
        val cardId = viewModel.fsvActivatedCards[viewModel.currentPosition]
        val requestModel = RewardOffersRequest()
        val identifier = Identifier()
        identifier.cardId = cardId
        requestModel.identifier = identifier
        // The headers are copied into a mutable map for the API call.
        val headerMap = viewModel.gatewayRepository.buildHeaders(false).toMutableMap()
        val response = viewModel.gatewayRepository.processResponse(
            RetrofitServices.paymentApi.postRewardOffersOptIn(requestModel, headerMap),
            RewardOffersOptInResponse::class.java
        )
        if (response.isSuccessful) {
            // The codes are recorded before they are checked; a missing code throws through !!.
            addErrorMessage(
                viewModel,
                response.responseCode!!,
                response.responseDetailCode!!, response.responseDetailDescription
            )
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // A missing result or missing data posts Event(false), so the observer cannot tell
                // a false answer from an absent one.
                viewModel.optInResult.value = Event(response.data?.result ?: false)
            } else {
                val errorMessage = viewModel.errorMessage
                if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", errorMessage)
                } else {
                    // The fallback order is the same as in the dashboard fetch; errorList supplies
                    // text when the response has no reason, message or fault string.
                    errorMessage.value = Event(
                        response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: ErrorUtils.buildErrorMessage(viewModel.errorList)
                    )
                }
            }
        } else {
            // A failed call falls back through the detail description to the interpolated
            // errorMessage.
            viewModel.errorMessage.value = Event(
                response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: response.responseDetailDescription ?: "${response.errorMessage}"
            )
        }
    }
}
