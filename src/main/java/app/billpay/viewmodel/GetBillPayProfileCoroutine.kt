/*
 * Fetches the bill-pay profile for the current card and turns the gateway's answer into view-model
 * state. A request built from the session user name and cardID goes through
 * gatewayRepository.getBillPay, and the outcome lands in totalAmount plus closeEvent on success,
 * or in errorMessage otherwise.
 */
package app.billpay.viewmodel

import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayProfile
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

internal suspend fun ManagePayeeViewModel.getBillPayProfile() {
    val gatewayRepository = gatewayRepository
    // setDefaultLanguage runs before emailId is set, and run hands back the same profile object.
    val profile = BillPayProfile().run {
        setDefaultLanguage()
        emailId = SessionState.userNameString
        this
    }
    val profileIdentifier=Identifier()
    profileIdentifier.cardId = cardID
    val response: BillPayResponse = gatewayRepository.getBillPay(
        BillPayProfileRequest().apply {
            this.profile = profile
            identifier = profileIdentifier
        })
    if (response.isSuccessful) {
        // On a successful response both codes must be non-null, or the !! throws a
        // NullPointerException.
        val responseCode = response.responseCode!!
        val responseDetailCode = response.responseDetailCode!!
        // Runs for every successful response, whatever its codes, before the branch below picks an
        // outcome.
        setErrorDetails(
            responseCode,
            responseDetailCode,
            response.responseDetailDescription
        )
        // Only the 0/0 code pair counts as success; a missing fee is shown as formatted 0.0.
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            totalAmount.value =
                AppUtils.formatCurrency(
                    response.data?.feeAmount ?: 0.0, false,
                    true
                )
            closeEvent.value = Event(Unit)
        } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
            BundleArgsChecker.sendEvent("2131952658", errorMessage)
        } else {
            // Message falls back in order: first detail reason, first error message, fault string,
            // then text built from errorDetails.
            var text =  response.data?.errors?.get(0)?.details?.get(0)?.reason
            if (text == null) {
                text = response.data?.errors?.get(0)?.message
                if (text == null) {
                    text = response.data?.fault?.faultstring
                    if (text == null)
                        text = AppUtils.buildErrorMessage(errorDetails)
                }
            }
            errorMessage.value = Event(text)
        }
    } else {
        // Same fallback chain, but it ends with the detail description, then the response's
        // errorMessage.
        var text =  response.data?.errors?.get(0)?.details?.get(0)?.reason
        if (text == null) {
            text = response.data?.errors?.get(0)?.message
            if (text == null) {
                text = response.data?.fault?.faultstring
                 if (text == null)
                text = response.responseDetailDescription ?: response.errorMessage!!
            }
        }
        errorMessage.value = Event(text) }
}
