/*
 * Fetches the alert setup for the current identifier and turns the reply into view-model state
 * plus one navigation or error event. On a reply with both codes zero and a setup present, it
 * stores the setup and copies the device list. On a first load (not a refresh) it also picks out
 * the low-balance and account-debit alerts, drops unknown alert types and sets keepPushAlerts from
 * the enrollment flags of the alerts that remain. Exactly one navigation event then fires:
 * isSilent is checked first, then isRefresh.
 */
package app.alert.viewmodel

import app.alert.model.AlertType
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.Alert
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsRequest

suspend fun AlertSettingsViewModel.loadAlertDetails(isRefresh: Boolean, isSilent: Boolean) {
    val alertDetailsRequest = AlertDetailsRequest()
    alertDetailsRequest.identifier = this.createIdentifier()
    val alertDetailsResponse =  this.gatewayRepository.getAlertDetails(alertDetailsRequest)

    if(alertDetailsResponse.isSuccessful())
    {
        // Runs before the code checks so fieldErrors is current for the buildErrorMessage fallback
        // used in the failure branches below.
        this.updateFieldErrors(alertDetailsResponse.responseCode!!, alertDetailsResponse.responseDetailCode!!, alertDetailsResponse.responseDetailDescription)

        if(alertDetailsResponse.responseCode == 0 && alertDetailsResponse.responseDetailCode == 0)
        {
            if(alertDetailsResponse.data != null && alertDetailsResponse.data?.alertsSetup != null)
            {
                this.alertSetup = alertDetailsResponse.data?.alertsSetup!!
                if(!isRefresh)
                {
                    // A missing alert falls back to a new empty Alert, so these fields are set
                    // even when the server omits that type.
                    this.lowBalanceAlert = this.alertSetup.alerts?.firstOrNull { it.alertCode == AlertType.LOW_BAL.code } ?: Alert()
                    this.accDebitAlert = this.alertSetup.alerts?.firstOrNull { it.alertCode == AlertType.ACCOUNT_DEBIT.code } ?: Alert()
                    this.alertSetup!!.alerts = this.alertSetup.alerts?.filter { this.isKnownAlertType(it) } as ArrayList? ?: ArrayList()
                    // Every alert is checked, so a null enrollment flag on any of them still fails
                    var allEnrolled = true
                    this.alertSetup.alerts?.forEach {
                        // An alert passes when email and text are enrolled and, only if
                        // pushEnabled is set, push is enrolled too; for example email=true,
                        // text=true and push=false passes when pushEnabled is false but fails when
                        // it is true.
                        if (!(it.enrolledEmail!! && it.enrolledText!! && !(this.pushEnabled && !it.enrolledPushNotification!!))) {
                            allEnrolled = false
                        }
                    }
                    keepPushAlerts = allEnrolled
                }
                //Devices should always get refreshed
                this.devices = ArrayList(this.alertSetup.pushNotificationAddresses.orEmpty())

                // isSilent takes priority, so a call with both flags true posts navigateToSuccess
                // and not navigateBack.
                if (isSilent) {
                    this.navigateToSuccess.value = Event(Unit)
                }
                else if(isRefresh) {
                    this.navigateBack.value = Event(Unit)
                }
                else {
                    this.navigateToConfirm.value = Event(Unit)
                }
            }
            else
            {
                // The message is the first non-null of: the first error's first detail reason, the
                // first error's message, the fault string, and finally text built from
                // fieldErrors.
                val message = alertDetailsResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: alertDetailsResponse.data?.errors?.get(0)?.message ?: alertDetailsResponse.data?.fault?.faultstring ?:  AppConstants.AppUtils.buildErrorMessage(this.fieldErrors)
                this.errorMessage.value = Event(message)
            }
        }
        else if (alertDetailsResponse.responseCode == 50000 && alertDetailsResponse.responseDetailCode == 80001)
        {
            // The 50000/80001 code pair is sent through this separate event, and errorMessage is
            // not set.
            BundleArgsChecker.sendEvent("2131952658", errorMessage)
        }
        else
        {
            val message = alertDetailsResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: alertDetailsResponse.data?.errors?.get(0)?.message ?: alertDetailsResponse.data?.fault?.faultstring ?: AppConstants.AppUtils.buildErrorMessage(this.fieldErrors)
            this.errorMessage.value = Event(message)
        }
    }
    else
    {
        // updateFieldErrors did not run on this path, so the chain ends with
        // responseDetailDescription, the response's errorMessage and then an empty string instead
        // of fieldErrors.
        val message = alertDetailsResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: alertDetailsResponse.data?.errors?.get(0)?.message ?: alertDetailsResponse.data?.fault?.faultstring ?: alertDetailsResponse.responseDetailDescription ?: alertDetailsResponse.errorMessage ?: ""
        this.errorMessage.value = Event(message)
    }
}
