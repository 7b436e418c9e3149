/*
 * Checks the device with a fraud blackbox for a profile-update event, maps the answer to a
 * password status string stored in SessionState.announcementId, then always fires onCancel.
 */
package address.viewmodel.coroutines

import app.feature.AuthEventType
import status.PasswordStatus
import app.session.SessionState
import com.belrarix.rapidpay.app.RpApp
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice.VerifyDeviceRequest

suspend fun verifyDevice(viewModel: AddressViewModel) {
    val request = VerifyDeviceRequest()
    request.blackbox = RpApp.Services.getFraudBlackbox()
    request.event = AuthEventType.PROFILE_UPDATE.value
    val response = viewModel.gatewayRepository.verifyDevice(request)

    // PASSED needs success, both codes zero and isVerified true; verified false, or code 500016
    // with detail 550002, gives FAILED; anything else gives ERROR.
    val status: String = if (response.isSuccessful) {
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            if (response.data?.isVerified == true)
                PasswordStatus.PASSED.value
            else
                PasswordStatus.FAILED.value
        } else {
            if (response.responseCode == 500016 && response.responseDetailCode == 550002)
                PasswordStatus.FAILED.value
            else
                PasswordStatus.ERROR.value
        }
    } else
        PasswordStatus.ERROR.value
    SessionState.announcementId = status
    viewModel.onCancel.value = Event(Unit)
}
