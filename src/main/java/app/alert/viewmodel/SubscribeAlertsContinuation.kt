/*
 * Sends an alert subscription built from the view model's carrier, language and session contact
 * details through the gateway repository, then handles the response. The request's subscribeAlerts
 * is the view model's own alertSetup, edited in place, so these changes stay on the view model
 * after the call. This device's push address is added or given a fresh token before sending. A
 * response with both codes zero refreshes the alerts, other codes set an error message, and a
 * failed call goes to postError.
 */
package app.alert.viewmodel

import app.session.SessionState
import app.util2.AppConstants.AppUtils as ErrorMessageBuilder
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertSubscribeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.PushNotificationAddress

internal suspend fun subscribeAlerts(viewModel: AlertSettingsViewModel) {
        viewModel.gatewayRepository.subscribeAlert(
            AlertSubscribeRequest().also {
                it.identifier = viewModel.createIdentifier()
                // apply changes viewModel.alertSetup itself, and that same object is put on the
                // request.
                it.subscribeAlerts = viewModel.alertSetup.apply {
                    carrierName = viewModel.carrierName
                    carrierType = viewModel.selectedIndex
                    language = viewModel.language
                    emailAddress = SessionState.normalizedValue
                    mobileNumber = SessionState.profile?.phoneNumber
                    resetEmailFormat()

                    if (viewModel.showDeviceName) {
                        // Position of this device among the registered push addresses, or -1
                        val index = viewModel.alertSetup.pushNotificationAddresses
                            ?.indexOfFirst { item -> item.deviceId == viewModel.deviceId } ?: -1
                        // This device is not yet among the push addresses.
                        if (index == -1) {
                            if (viewModel.devices.isEmpty())
                                viewModel.devices = ArrayList()

                            // The device is added only if some alert has enrolledPushNotification
                            // exactly true; a null flag or null alerts list adds nothing.
                            val pushEnrollment = alerts?.firstOrNull { it.enrolledPushNotification == true }
                            if (pushEnrollment != null) {
                                viewModel.devices.add(PushNotificationAddress().apply {
                                    deviceId = viewModel.deviceId
                                    deviceToken = SessionState.deviceToken
                                    deviceName = viewModel.deviceName
                                    setAndroidDeviceType()
                                })
                            }

                            // The list is assigned even when nothing was added, so it replaces the
                            // earlier addresses.
                            pushNotificationAddresses = viewModel.devices
                        } else {
                            // An empty session token leaves the stored token of the existing entry
                            // unchanged.
                            if(SessionState.deviceToken.isNotEmpty())
                                viewModel.alertSetup.pushNotificationAddresses?.get(index)?.deviceToken =
                                    SessionState.deviceToken
                        }
                    }
                }
            }
        ).apply {
            // When isSuccessful is false, postError gets the data, the detail description and
            // errorMessage, or an empty string if that is null.
            if (isSuccessful()) {
                // This runs before the code check, so fieldErrors is already filled when the
                // fallback message below is built.
                viewModel.updateFieldErrors(responseCode!!, responseDetailCode!!, responseDetailDescription)
                // Both codes must be zero: responseCode 0 with detail code 5 still sets an error.
                if (responseCode == 0 && responseDetailCode == 0) {
                    viewModel.refreshAlerts(true)
                } else {
                    val desc = viewModel.errorMessage
                    // This gateway error gets a fixed message instead of the response's text
                    if (responseCode == 50000 &&
                        responseDetailCode == 80001
                    ) {
                        BundleArgsChecker.sendEvent("2131952658", desc)
                    } else {
                        // The message is the first error's first detail reason, else the first
                        // error's message, else the fault string, else text built from
                        // fieldErrors.
                        desc.value = Event(
                            data?.errors?.get(0)?.details?.get(0)?.reason ?: data?.errors?.get(
                                0
                            )?.message ?: data?.fault?.faultstring ?: ErrorMessageBuilder.buildErrorMessage(
                                viewModel.fieldErrors
                            )
                        )
                    }
                }
            } else viewModel.postError(data, responseDetailDescription, errorMessage ?: "")
        }
}
