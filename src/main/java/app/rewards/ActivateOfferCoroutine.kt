/*
 * Sends an activation request for one offer on the view model's card and reports the outcome
 * through the view model's live data. When isSuccessful holds, the response codes go through
 * recordResponseError first; 0/0 then emits activateOfferSuccess, the pair 50000/80001 goes to
 * sendEvent, and other codes post the first message found in the body. Otherwise a message is
 * taken from the body, the detail description or the response's errorMessage.
 */
package app.rewards

import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardActivateRequest

/**
 * cardId must be set before this runs; reading the lateinit property otherwise throws.
 */
suspend fun activateOfferCoroutine(viewModel: CashBackViewModel, offerId: String) {
    val rewardActivateRequest = RewardActivateRequest()
    val identifier = Identifier()
    identifier.cardId = viewModel.cardId
    rewardActivateRequest.identifier = identifier
    rewardActivateRequest.offerId = offerId
    val rewardActivateResponse = viewModel.gatewayRepository.activateReward(rewardActivateRequest)
    if (rewardActivateResponse.isSuccessful) {
        val responseCode = rewardActivateResponse.responseCode!!
        val responseDetailCode = rewardActivateResponse.responseDetailCode!!
        // Runs before the code check, so even a 0/0 response passes through recordResponseError
        // and adds to errorMessages.
        CashBackViewModel
            .recordResponseError(
                viewModel,
                responseCode,
                responseDetailCode,
                rewardActivateResponse.responseDetailDescription
            )
        if (rewardActivateResponse.responseCode == 0
            && rewardActivateResponse.responseDetailCode == 0
        ) {
            viewModel.activateOfferSuccess.value = Event(Unit)
        } else {
            val errorMessageLiveData = viewModel.errorMessage
            if (rewardActivateResponse.responseCode == 50000
                && rewardActivateResponse.responseDetailCode == 80001
            ) {
                // The pair 50000/80001 is handed to sendEvent with the error live data instead of the
                // fallback chain below.
                BundleArgsChecker.sendEvent("2131952658", errorMessageLiveData)
            } else {
                // Tries, in order, the first detail reason of the first error, that error's
                // message, then the fault string; a body holding only a fault yields its
                // faultstring.
                var errorMessage = rewardActivateResponse
                    .data?.errors?.get(0)?.details?.get(0)?.reason
                if (errorMessage == null) {
                    errorMessage = rewardActivateResponse.data?.errors?.get(0)?.message
                }
                if (errorMessage == null) {
                    errorMessage = rewardActivateResponse.data?.fault?.faultstring
                }
                if (errorMessage == null) {
                    // Only when the body yields nothing does the text come from the codes and
                    // descriptions gathered in errorMessages.
                    errorMessage = AppConstants.buildErrorMessage(viewModel.errorMessages)
                }
                errorMessageLiveData.value = Event(errorMessage)
            }
        }
    }
    else {
        val errorMessageLiveData = viewModel.errorMessage
        var errorMessage = rewardActivateResponse
            .data?.errors?.get(0)?.details?.get(0)?.reason
        if (errorMessage == null) {
            errorMessage = rewardActivateResponse.data?.errors?.get(0)?.message
        }
        if (errorMessage == null) {
            errorMessage = rewardActivateResponse.data?.fault?.faultstring
        }
        if (errorMessage == null) {
            errorMessage = rewardActivateResponse.responseDetailDescription
            if (errorMessage == null) {
                errorMessage = rewardActivateResponse.errorMessage.toString()
            }
        }
        errorMessageLiveData.value = Event(errorMessage)
    }
}
