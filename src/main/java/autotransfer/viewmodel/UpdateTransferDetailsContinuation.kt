/*
 * Runs the same update for the edit view model with a request the caller built, and routes codes
 * into typeOptions and the outcome into closeEvent or messageEvent. A null request sends nothing
 * and emits no event.
 */
package autotransfer.viewmodel

import com.google.android.gms.internal.clearcut.BundleArgsChecker

import app.util2.AppConstants.AppUtils

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest

suspend fun AutoTransferEditViewModel.updateAutoTransferDetails(request: AutoTransferUpdateRequest?) {
    request?.let {
        val response = gatewayRepository.updateAutoTransfer(it)
        if (response.isSuccessful) {
            val primaryResponseCode = response.responseCode!!
            val secondaryResponseCode = response.responseDetailCode!!
            val errorDescription = response.responseDetailDescription
            // typeOptions collects the codes and description, and buildErrorMessage reads it
            // below.
            BundleArgsChecker.addErrorCodes(typeOptions, primaryResponseCode, secondaryResponseCode)
            if (!errorDescription.isNullOrEmpty()) typeOptions.add(errorDescription)
            // Only the code pair 0/0 closes the screen.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                closeEvent.value = Event(Unit)
            } else {
                // This code pair sends the fixed string through sendEvent instead of a message
                // from the server.
                if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", messageEvent)
                } else {
                    val error = response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: AppUtils.buildErrorMessage(typeOptions)
                    messageEvent.value = Event(error)
                }
            }
        } else {
            // After the fault string, this falls back to the detail description, then to
            // errorMessage!!, which throws when null.
            val error = response.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: response.data?.errors?.get(0)?.message
                ?: response.data?.fault?.faultstring
                ?: response.responseDetailDescription
                ?: response.errorMessage!!
            messageEvent.value = Event(error)
        }
    }
}
