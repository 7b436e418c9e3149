/*
 * Sends the priority screen's state to the gateway as an auto-transfer update, then reports the
 * outcome through the view model's LiveData. The request takes the card id, the priority value and
 * the three configurations from the stored response. LiveData values are set directly, so the
 * function must resume on the main thread.
 */
package autotransfer.viewmodel

import com.google.android.gms.internal.clearcut.BundleArgsChecker

import app.util2.AppConstants.AppUtils

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest

suspend fun AutoTransferPriorityViewModel.updateAutoTransferPriority() {

    val request =  AutoTransferUpdateRequest()
    val identifier =  Identifier()
    identifier.cardId = recipientCardInfo.value?.cardExternalID
    request.identifier = identifier
    // The chosen priority is sent in the cvv field.
    request.cvv = priority.value
    request.cardToBankTransferConfiguration = response.data?.cardToBankTransferConfiguration
    request.cardToCardTransferConfiguration = response.data?.cardToCardTransferConfiguration
    request.cardToSavingsTransferConfiguration = response.data?.cardToSavingsTransferConfiguration

    // From here on, this local response shadows the view model's property.
    val response = gatewayRepository.updateAutoTransfer(request)

    if (response.isSuccessful) {
        val primaryResponseCode = response.responseCode!!
        val secondaryResponseCode = response.responseDetailCode!!
        val errorDescription = response.responseDetailDescription

        // Codes and description go into errors before the outcome is known, even on success.
        BundleArgsChecker.addErrorCodes(errors, primaryResponseCode, secondaryResponseCode)
        if (!errorDescription.isNullOrEmpty()) errors.add(errorDescription)

        // Only the code pair 0/0 counts as success.
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            successEvent.value = Event(Unit)
        } else {
            if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent("2131952658", errorMessage)
            } else {
                // The first non-null source wins: the detail reason, then the error message, then
                // the fault string, then text built from errors.
                val error = response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                    ?: AppUtils.buildErrorMessage(errors)
                errorMessage.value = Event(error)
            }
        }
    } else {
        // In this branch errors is left untouched; if every source is null, errorMessage!! throws.
        val error = response.data?.errors?.get(0)?.details?.get(0)?.reason
            ?: response.data?.errors?.get(0)?.message
            ?: response.data?.fault?.faultstring
            ?: response.responseDetailDescription
            ?: response.errorMessage!!
        errorMessage.value = Event(error)
    }

}
