/*
 * Sends a cash back opt-out for the card at the current pager position. On a zero/zero code pair,
 * it marks that card disabled in cardStatuses and publishes the card id together with the call's
 * result. As in the other fetchers, the codes are first added to errorList through
 * addErrorMessage, and failures become errorMessage events.
 */
package app.rewards

import app.json.RetrofitServices
import app.rewards.RewardsMainViewModel.Companion.addErrorMessage
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.CashBackRewardResponse
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersRequest
import app.util2.AppConstants.AppUtils as ErrorUtils

class OptOutCbrFetcher(private val viewModel: RewardsMainViewModel) {
    suspend fun fetch() {
        // The card id is read at call time, so a pager move before this runs changes which card is
        // opted out.
        val cardId = viewModel.fsvActivatedCards[viewModel.currentPosition]
        val requestModel = RewardOffersRequest()
        val identifier = Identifier()
        identifier.cardId = cardId
        requestModel.identifier = identifier
        val headerMap = viewModel.gatewayRepository.buildHeaders(false).toMutableMap()
        val response = viewModel.gatewayRepository.processResponse(
            RetrofitServices.paymentApi.postRewardOffersOptOut(requestModel, headerMap),
            CashBackRewardResponse::class.java
        )
        if (response.isSuccessful) {
            addErrorMessage(
                viewModel,
                response.responseCode!!,
                response.responseDetailCode!!, response.responseDetailDescription
            )
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // Only the enabled flag is cleared and the earned value is kept, so (true, "5")
                // becomes (false, "5"); an unknown card becomes (false, null). This happens even
                // when the result field is false.
                viewModel.cardStatuses[cardId] = Pair(false, viewModel.cardStatuses[cardId]?.second)
                // The card id travels with the result so observers know which card changed; a null
                // result is sent as false.
                viewModel.cbrStatus.value = Event(
                    Pair(
                        cardId,
                        response.data?.result ?: false
                    )
                )
            } else {
                val errorMessage = viewModel.errorMessage
                if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    // The special code pair bypasses the text fallback and goes to
                    // BundleArgsChecker.
                    BundleArgsChecker.sendEvent("2131952658", errorMessage)
                } else {
                    errorMessage.value = Event(
                        response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: ErrorUtils.buildErrorMessage(viewModel.errorList)
                    )
                }
            }
        } else {
            // Here the last fallbacks are the detail description and then the interpolated
            // errorMessage.
            viewModel.errorMessage.value = Event(
                response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: response.responseDetailDescription
                ?: "${response.errorMessage}"
            )
        }
    }
}
