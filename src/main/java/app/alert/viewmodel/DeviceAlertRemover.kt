/*
 * Removes the push device at a given index by posting a remove request through the payment API,
 * with headers built by the gateway repository. The reply is parsed into an AlertResponse. Success
 * with both codes zero triggers a silent refreshAlerts. Other outcomes post an error message or
 * send a separate event.
 */
package app.alert.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertRemoveRequest
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertResponse

suspend fun AlertSettingsViewModel.removeDeviceAlert(index: Int) {
    val alertRemoveRequest = AlertRemoveRequest()
    alertRemoveRequest.identifier = this.createIdentifier()
    // index must be valid for devices, or devices[index] throws IndexOutOfBoundsException before
    // any request is sent.
    alertRemoveRequest.deviceId = devices[index].deviceId

    val headers = RetrofitServices.paymentApi.postRemoveNotificationDevice(alertRemoveRequest, this.gatewayRepository.buildHeaders(false).toMutableMap())
    val alertResponse = this.gatewayRepository.processResponse(headers, AlertResponse::class.java)

    if(alertResponse.isSuccessful())
    {
        // The !! operators mean a successful response must carry both codes, or this line throws.
        this.updateFieldErrors(alertResponse.responseCode!!, alertResponse.responseDetailCode!!, alertResponse.responseDetailDescription)
        if (alertResponse.responseCode == 0 && alertResponse.responseDetailCode == 0)
        {
            this.refreshAlerts(silent = true)
        }
        else if (alertResponse.responseCode == 50000 && alertResponse.responseDetailCode == 80001)
        {
            BundleArgsChecker.sendEvent("2131952658", errorMessage)
        }
        else
        {
            // The fallback order is the same as in loadAlertDetails: detail reason, error message,
            // fault string, then text built from fieldErrors.
            val message = alertResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: alertResponse.data?.errors?.get(0)?.message ?: alertResponse.data?.fault?.faultstring ?: AppConstants.AppUtils.buildErrorMessage(this.fieldErrors)
            errorMessage.value = Event(message)
        }
    }
    else
    {
        // On a transport failure the error handling goes to postError, with the response's
        // errorMessage or an empty string.
        this.postError(alertResponse.data, alertResponse.responseDetailDescription, alertResponse.errorMessage ?: "")
    }
}
