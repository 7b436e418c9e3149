/*
 * Loads a card's dashboard details through the repository, caches them and starts the follow-up
 * loads. When both response codes are zero, the response is cached as a one-element list and then
 * drives two launched jobs: the image-status fetch, only for cards with the custom card feature
 * whose status equals AccountType2.AC.value, and CardArtLoadCoroutine whenever a programId is
 * present. Cards that skip the status fetch get "-1" in imageStatusCache. Other codes and failed
 * calls post to errorLiveData with the same message fallbacks as fetchCardImageStatus.
 */
package app.customcard.viewmodel

import androidx.lifecycle.viewModelScope
import app.model2.AccountType2
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import kotlinx.coroutines.launch

suspend fun CustomCardMainViewModel.fetchDashBoardDetails(
    cardId: String,
) {
    val dashBoardDetailsRequest = DashBoardDetailsRequest()
    val identifier = Identifier()
    identifier.cardId = cardId
    dashBoardDetailsRequest.identifier = identifier
    val response = gatewayRepository.getDashBoardDetails(dashBoardDetailsRequest, false)
    if (response.isSuccessful) {
        addFsvError(
            response.responseCode!!,
            response.responseDetailCode!!,
            response.responseDetailDescription
        )
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            // Must come first: hasCustomCardFeature and getCardStatus on the next line read this
            // cache.
            dashboardDetailsCache[cardId] = listOf(response)
            if (hasCustomCardFeature(cardId) && getCardStatus(cardId) == AccountType2.AC.value) {
                // Launched in viewModelScope, so this function returns without waiting and the job
                // is cancelled when the view model is cleared.
                viewModelScope.launch {
                    fetchCardImageStatus(cardId, response)
                }
            } else {
                // "-1" marks that no status was fetched for this card.
                imageStatusCache[cardId] = "-1"
            }
            response.data?.programId?.let {
                viewModelScope.launch {
                    // this@fetchDashBoardDetails passes the view model, since plain this inside
                    // launch is the coroutine scope.
                    CardArtLoadCoroutine(this@fetchDashBoardDetails, it.toLong(), cardId, response).execute()
                }
            }
        } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
            // Same code pair and event id as in fetchCardImageStatus.
            BundleArgsChecker.sendEvent("2131952658", errorLiveData)
        } else {
            val desc = response.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: response.data?.errors?.get(0)?.message
                ?: response.data?.fault?.faultstring
                ?: AppUtils.buildErrorMessage(fsvErrorMessages)
            errorLiveData.value =
                Event(desc)
        }
    } else {
        // Same fallback order as the unsuccessful branch in fetchCardImageStatus.
        val desc = response.data?.errors?.get(0)?.details?.get(0)?.reason
            ?: response.data?.errors?.get(0)?.message
            ?: response.data?.fault?.faultstring
            ?: response.responseDetailDescription
            ?: response.errorMessage.toString()
        errorLiveData.value =
            Event(desc)
    }
}
