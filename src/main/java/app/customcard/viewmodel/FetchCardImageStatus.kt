/*
 * Asks the payment API for a card's custom image status and reports the outcome through the view
 * model's LiveData. The request carries only the card id, sent with headers from the repository,
 * and processResponse wraps the reply. When both response codes are zero, the status code goes
 * into imageStatusCache and the given dashboard response is posted to imageStatusLiveData. Every
 * other outcome posts a message or event to errorLiveData. Setting LiveData.value needs the main
 * thread, which viewModelScope, used by fetchDashBoardDetails to launch this, provides.
 */
package app.customcard.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.customcard.CustomCardImageStatusResponse
import com.belrarix.rapidpay.core.data.repository.gateway.customcard.CustomCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

suspend fun CustomCardMainViewModel.fetchCardImageStatus(
    cardId: String,
    dashBoardDetailsResponse: DashBoardDetailsResponse,
) {
    val customCardRequest = CustomCardRequest()
    val identifier = Identifier()
    identifier.cardId = cardId
    customCardRequest.identifier = identifier
    val headers = gatewayRepository.buildHeaders(
        false
    )
    val map = headers.toMutableMap()
    val res = gatewayRepository.processResponse(
        RetrofitServices.paymentApi.postCustomCardImageStatus(
            customCardRequest,
            map
        ), CustomCardImageStatusResponse::class.java
    )
    if (res.isSuccessful) {
        // Every successful reply adds its codes to fsvErrorMessages before the codes are checked;
        // null codes throw here.
        addFsvError(
            res.responseCode!!,
            res.responseDetailCode!!,
            res.responseDetailDescription
        )
        if (res.responseCode == 0 && res.responseDetailCode == 0) {
            // A missing code is stored as "-1", the same mark used when the call is skipped.
            imageStatusCache[cardId] = res.data?.code ?: "-1"
            imageStatusLiveData.value =
                Event(dashBoardDetailsResponse)
        } else if (res.responseCode == 50000 && res.responseDetailCode == 80001) {
            BundleArgsChecker.sendEvent("2131952658", errorLiveData)
        } else {
            // Fallback order: reason of the first error's first detail, then the first error's
            // message, then the fault string, then text built from the accumulated
            // fsvErrorMessages.
            val desc = res.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: res.data?.errors?.get(0)?.message
                ?: res.data?.fault?.faultstring
                ?: AppUtils.buildErrorMessage(fsvErrorMessages)
            errorLiveData.value =
                Event(desc)
        }
    } else {
        // An unsuccessful reply uses the same first three sources, then the detail description,
        // then errorMessage as text, which is "null" when absent.
        val desc = res.data?.errors?.get(0)?.details?.get(0)?.reason
            ?: res.data?.errors?.get(0)?.message
            ?: res.data?.fault?.faultstring
            ?: res.responseDetailDescription
            ?: res.errorMessage.toString()
        errorLiveData.value =
            Event(desc)
    }
}
