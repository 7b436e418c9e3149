package app.billpay.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayResponse
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.Payee
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

/**
 * Coroutine to delete the payee chosen for deletion from the current card.
 */
suspend fun ManagePayeeViewModel.deletePayeeCoroutine() {
    // Send request to delete payee.
    val response = gatewayRepository.executeCall(
        RetrofitServices.api.deletePayee(
            // Create PayeeRequest object.
            PayeeRequest().apply {
                // Set identifier object.
                identifier = Identifier().apply {
                    // The payee is removed from the card held in cardID, not from the bill pay
                    // selection.
                    cardId = cardID
                }
                // Set payee object.
                payee = Payee().apply {
                    // The payee id, account id and nick name are all taken from payeeItemToDelete,
                    // which must be set before this runs.
                    payeeId = selectedPayee.payeeId
                    accountId = selectedPayee.accountId
                    nickName = selectedPayee.nickName
                }
            },
            gatewayRepository.buildHeaders(false).toMutableMap()
        ), BillPayResponse::class.java
    )

    // Check if response was successful.
    if (response.isSuccessful) {
        // Record the response codes and description.
        setErrorDetails(response.responseCode!!, response.responseDetailCode!!,
            response.responseDetailDescription)
        // Check if response code was successful.
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            // Set payment result to empty Event object.
            paymentResult.value = Event(Unit)
        } else
        // Response code 50000 with detail code 80001 posts a fixed message.
            if (response.responseCode == 50000 && response.responseDetailCode == 80001)
                // The fixed message goes to errorMessage, the error LiveData of
                // ManagePayeeViewModel.
                BundleArgsChecker.sendEvent("2131952658", errorMessage)
            else {
                // Set error message to the first available error message.
                val message = response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: AppConstants.helper.buildErrorMessage(errorDetails)
                // Unlike the bill pay calls, the fault string is not consulted; the fallback goes
                // straight to the collected errorDetails.
                errorMessage.value = Event(message)
            }
    } else {
        // Set error message to the first available error message.
        val message = response.data?.errors?.get(0)?.details?.get(0)?.reason
            ?: response.data?.errors?.get(0)?.message ?: response.responseDetailDescription
            ?: response.errorMessage!!
        // The last fallback is asserted non-null, so a failed call with no message of any kind
        // throws instead of posting.
        errorMessage.value = Event(message)
    }
}
