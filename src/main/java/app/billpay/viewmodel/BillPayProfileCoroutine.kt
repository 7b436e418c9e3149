/*
 * Fetches the bill-pay profile for the card at the view model's selected index, then publishes
 * either the formatted fee amount with a completion event or one error message. The request
 * carries the session email and the chosen card id. The response codes are first recorded through
 * addErrorMessage, so the last fallback in the error chain can build its text from the view
 * model's errorMessages. Results are set with LiveData.value, so the coroutine must resume on the
 * main thread.
 */
package app.billpay.viewmodel

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayProfile
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import app.session.SessionState
import app.util2.AppConstants.AppUtils

suspend fun billPayProfileCoroutine(receiver: BillPayViewModel) {
    val repository: GatewayRepository = receiver.gatewayRepository
    val request = BillPayProfileRequest()
    val identifier = Identifier()
    val profile = BillPayProfile()
    profile.setDefaultLanguage()
    profile.emailId = SessionState.userEmail
    // selectedIndex must lie within cardIds, or the lookup throws before any request is sent.
    identifier.cardId = receiver.cardIds[receiver.selectedIndex]
    request.profile = profile
    request.identifier = identifier

    val response = repository.getBillPay(request)

    if (response.isSuccessful) {
        // A successful response must carry both codes, since !! throws if either is null.
        val responseCode = response.responseCode!!
        val detailCode = response.responseDetailCode!!
        val detailDescription = response.responseDetailDescription
        receiver.addErrorMessage(
            responseCode, detailCode, detailDescription
        )

        // Only codes 0 and 0 count as success, and a missing feeAmount is formatted as 0.0.
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            receiver.balanceLiveData.value =
                AppUtils.formatCurrency(
                    (response.data?.feeAmount ?: 0.0),
                    roundDown = false,
                    stripSymbols = true
                )
            receiver.completeLiveData.value = Event(Unit)
        } else if (response.responseCode == 50000
            && response.responseDetailCode == 80001
        ) {
            BundleArgsChecker.sendEvent(R.string.text_connectivity_error.toString(), receiver.errorLiveData)
        } else {
            // Tries, in order, the first error's first detail reason, the first error's message,
            // the fault string, and then a message built from the collected errorMessages.
            val uiErrorMsg = response.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: response.data?.errors?.get(0)?.message
                ?: response.data?.fault?.faultstring ?: AppUtils.buildErrorMessage(
                    receiver.errorMessages
                )
            receiver.errorLiveData.value = Event(uiErrorMsg)
        }
    } else {
        val uiErrorMsg = response.data?.errors?.get(0)?.details?.get(0)?.reason
            ?: response.data?.errors?.get(0)?.message
            ?: response.data?.fault?.faultstring
            ?: response.responseDetailDescription ?: response.errorMessage!!
        receiver.errorLiveData.value = Event(uiErrorMsg)
    }
}
