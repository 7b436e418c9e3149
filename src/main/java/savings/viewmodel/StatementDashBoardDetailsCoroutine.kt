/*
 * Looks up dashboard details for accountId to learn the issuing bank, then signals
 * dashboardLoadedEvent or posts an error message. accountType is the only state it stores. It
 * writes MutableLiveData through setValue, so the caller must resume on the main thread. It
 * suspends, so it runs inside a coroutine.
 */
package savings.viewmodel

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

suspend fun SavingsStatementViewModel.getDashBoardDetails() {
    val request = DashBoardDetailsRequest().apply {
        identifier = Identifier().apply {
            // A null accountId becomes the text "null" in the request.
            cardId = "${accountId}"
        }
    }
    val response = gatewayRepository.getDashBoardDetails(request,false)
    if (response.isSuccessful) {
        if(response.responseCode == 0 && response.responseDetailCode == 0) {
            // A missing issuingBankId falls back to 0.
            accountType = response.data?.issuingBankId ?: 0
            dashboardLoadedEvent.value = Event(Unit)
        } else {
            if(response.responseCode == 50000 && response.responseDetailCode == 80001) {
                errorMessage.value = Event(R.string.transaction_timedout.toString())
            } else {
                // Interpolating a null gives the text "null", which is why each fallback compares
                // against it; an empty list also gives null.
                var errorMsg = "${response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason}"
                if (errorMsg == "null")
                    errorMsg = "${response.data?.errors?.firstOrNull()?.message}"
                if (errorMsg == "null")
                    errorMsg = "${response.data?.fault?.faultstring}"
                if (errorMsg == "null")
                    // As a last resort, builds the message from errorList through
                    // AppUtils.buildErrorMessage.
                    errorMsg = AppUtils.buildErrorMessage(errorList)
                errorMessage.value = Event(errorMsg)
            }
        }
    } else {
        // Unlike the firstOrNull chain above, get(0) throws IndexOutOfBoundsException on an empty
        // errors or details list.
        var errorMsg = "${response.data?.errors?.get(0)?.details?.get(0)?.reason}"
        if (errorMsg == "null")
            errorMsg = "${response.data?.errors?.get(0)?.message}"
        if (errorMsg == "null")
            errorMsg = "${response.data?.fault?.faultstring}"
        if (errorMsg == "null")
            errorMsg = "${response.responseDetailDescription}"
        if (errorMsg == "null")
            // When every earlier source gives "null", errorMessage must be non-null or !! throws.
            errorMsg = response.errorMessage!!
        errorMessage.value = Event(errorMsg)
    }
}
