/*
 * Loads one card's dashboard details and routes the outcome into the view model's LiveData. A
 * request carrying the card id goes through the gateway repository. When the call succeeds, its
 * codes are first added to the view model's error list, and only a zero/zero code pair counts as a
 * good result. A good result stores the card's cash back flag, starts card art loading when a
 * program id is present, and then either starts a cash back session coroutine or publishes the
 * response to dashBoardDetails. Every other outcome ends in an errorMessage event.
 */
package app.rewards

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model2.ProductFeature
import app.rewards.RewardsMainViewModel.Companion.addErrorMessage
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import app.util2.AppConstants.AppUtils as ErrorUtils

class DashBoardDetailsFetcher(
    private val viewModel: RewardsMainViewModel,
    private val cardId: String
) {
    suspend fun fetch() {
        val requestModel = DashBoardDetailsRequest()
        val identifier = Identifier()
        identifier.cardId = cardId
        requestModel.identifier = identifier

        val response = viewModel.gatewayRepository.getDashBoardDetails(requestModel, false)
        if (response.isSuccessful) {
            // This runs before the codes are checked, so errorList grows even for a zero/zero
            // response; the !! throws if either code is null.
            addErrorMessage(
                viewModel,
                response.responseCode!!,
                response.responseDetailCode!!, response.responseDetailDescription
            )
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                val cashBackRewardsEnabledMap = viewModel.cardCashBackEnabled
                val cashBackRewardResponse =
                    response.data?.cardholderFeatures?.firstOrNull { it.productId == ProductFeature.CASH_BACK_REWARDS.productId }
                // The flag is true only when some feature carries the cash back product id; for
                // example, null data or an empty feature list stores false.
                cashBackRewardsEnabledMap?.put(
                    cardId,
                    cashBackRewardResponse != null
                ) //Not null means enabled, else disabled
                // Card art loads in its own coroutine that is not awaited; with no program id,
                // nothing is launched.
                response.data?.programId?.toLong()?.let {
                    viewModel.viewModelScope.launch { viewModel.cardArtCoroutine(it, response) }
                }
                // The flag just stored decides whether the session coroutine publishes later or
                // the response is published here.
                if (cashBackRewardsEnabledMap?.get(cardId) == true) {
                    viewModel.viewModelScope.launch { viewModel.cbrStartSessionCoroutine(response) }
                } else {
                    viewModel.dashBoardDetails.value = Event(response)
                }
            } else {
                val errorMessage = viewModel.errorMessage
                // This one code pair is passed to BundleArgsChecker.sendEvent with the error
                // LiveData instead of setting text here.
                if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", errorMessage)
                } else {
                    // The text falls back in order: the first error's first detail reason, then
                    // the first error's message, then the fault string, then text built from
                    // errorList.
                    errorMessage.value = Event(
                        response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: ErrorUtils.buildErrorMessage(viewModel.errorList)
                    )
                }
            }
        } else {
            // The chain for a failed call ends with the detail description and then the
            // interpolated errorMessage, which yields the text "null" when that value is null.
            viewModel.errorMessage.value = Event(
                response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: response.responseDetailDescription ?: "${response.errorMessage}"
            )
        }
    }
}
