/*
 * Fetches reward offers for the view model's card in its current offer state, rebuilds
 * viewModel.offers as display-ready CashBack items and signals offersLoaded. A successful
 * response's codes pass through recordResponseError before being checked, and only 0/0 counts as
 * loaded. The pair 50000/80001 goes to sendEvent; other failures post one message on errorMessage.
 */
package app.rewards

import app.cashback.CashBack
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersRequest
import app.common.enums.ActivationStatus
import app.offers.CashBackOfferState

suspend fun loadOffersCoroutine(viewModel: CashBackViewModel): Unit {
    val rewardOffersRequest = RewardOffersRequest()
    val identifier = Identifier()
    identifier.cardId = viewModel.cardId
    rewardOffersRequest.identifier = identifier
    // NEW asks for NOT_ACTIVATED offers, AVAILABLE for ACTIVATED, and any other state for
    // REDEEMED.
    rewardOffersRequest.offerStates = when (viewModel.offerState) {
        CashBackOfferState.NEW.type ->
            ActivationStatus.NOT_ACTIVATED.value
        CashBackOfferState.AVAILABLE.type ->
            ActivationStatus.ACTIVATED.value
        else ->
            ActivationStatus.REDEEMED.value
    }
    val rewardOffersResponse = viewModel.gatewayRepository.getRewardOffers(rewardOffersRequest)
    if (rewardOffersResponse.isSuccessful) {
        val responseCode = rewardOffersResponse.responseCode!!
        val responseDetailCode = rewardOffersResponse.responseDetailCode!!
        // Runs before the code check, so even a 0/0 load adds to errorMessages.
        CashBackViewModel
            .recordResponseError(
                viewModel,
                responseCode,
                responseDetailCode,
                rewardOffersResponse.responseDetailDescription
            )
        if (rewardOffersResponse.responseCode == 0
            && rewardOffersResponse.responseDetailCode == 0
        ) {
            // The list is cleared only when the body carries offers; a missing list keeps the
            // previous offers, while an empty list empties it.
            rewardOffersResponse.data?.offers?.let { offers ->
                viewModel.offers.clear()
                offers.forEach { offer ->
                    val cashBack = CashBack()
                    cashBack.merchantName = offer.merchantName
                    cashBack.expDate = AppConstants.reformatDateOrDefault(offer.endDate)
                    cashBack.imageURL = offer.imageURL
                    cashBack.offerId = offer.offerId
                    // A null or empty activation date shows as N/A instead of going through
                    // reformatDateOrDefault.
                    cashBack.activatedDate = if (offer.activatedDate.isNullOrEmpty())
                        "N/A" else AppConstants.reformatDateOrDefault(offer.activatedDate)
                    // Marked activated only when loaded in the AVAILABLE state.
                    cashBack.isActivated = viewModel.offerState == CashBackOfferState.AVAILABLE.type
                    cashBack.postmsg = offer.postMessage
                    // A missing amount counts as 0.0; percentage offers truncate it, so 12.5 gives
                    // 12% cash back, while others show formatCurrency of the amount followed by
                    // cash back.
                    cashBack.cashbackPercent = offer.isPercentageOffer.let { isPercentageOffer ->
                        val offerAmount = offer.offeredAmount ?: 0.0
                        if (isPercentageOffer)
                            "${offerAmount.toInt()}% cash back"
                        else "${AppConstants.formatCurrency(offerAmount)} cash back"
                    }
                    cashBack.isPercentageOffer = offer.isPercentageOffer
                    viewModel.offers.add(cashBack)
                }
            }
            // offerCount is replaced even when the body omits it, and offersLoaded fires only
            // after the list is rebuilt.
            viewModel.offerCount = rewardOffersResponse.data?.offerCount
            viewModel.offersLoaded.value = Event(Unit)
        }
        else {
            val errorMessageLiveData = viewModel.errorMessage
            if (rewardOffersResponse.responseCode == 50000
                && rewardOffersResponse.responseDetailCode == 80001
            ) {
                // The pair 50000/80001 is handled by sendEvent instead of the fallback chain.
                BundleArgsChecker.sendEvent("2131952658", errorMessageLiveData)
            } else {
                // Fallback order: first error's first detail reason, that error's message, the
                // fault string, then text built from errorMessages.
                var errorMessage = rewardOffersResponse
                    .data?.errors?.get(0)?.details?.get(0)?.reason
                if (errorMessage == null) {
                    errorMessage = rewardOffersResponse.data?.errors?.get(0)?.message
                }
                if (errorMessage == null) {
                    errorMessage = rewardOffersResponse.data?.fault?.faultstring
                }
                if (errorMessage == null) {
                    errorMessage = AppConstants.buildErrorMessage(viewModel.errorMessages)
                }
                errorMessageLiveData.value = Event(errorMessage)
            }
        }
    }
    else {
        val errorMessageLiveData = viewModel.errorMessage
        var errorMessage = rewardOffersResponse
            .data?.errors?.get(0)?.details?.get(0)?.reason
        if (errorMessage == null) {
            errorMessage = rewardOffersResponse.data?.errors?.get(0)?.message
        }
        if (errorMessage == null) {
            errorMessage = rewardOffersResponse.data?.fault?.faultstring
        }
        // For a failed response the last fallbacks are the detail description and then the
        // response's errorMessage as text.
        if (errorMessage == null) {
            errorMessage = rewardOffersResponse.responseDetailDescription
            if (errorMessage == null) {
                errorMessage = rewardOffersResponse.errorMessage.toString()
            }
        }
        errorMessageLiveData.value = Event(errorMessage)
    }
}
