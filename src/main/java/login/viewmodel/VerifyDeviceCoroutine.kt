/*
 * Sends a device verification request carrying the fraud blackbox, maps the result to a
 * PasswordStatus value stored in SessionState.announcementId, and then fires
 * deviceVerifiedLiveData.
 */
package login.viewmodel

import com.belrarix.rapidpay.app.RpApp
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice.VerifyDeviceRequest
import app.session.SessionState
import status.PasswordStatus

class VerifyDeviceCoroutine (private val viewModel: LoginViewModel) {
    suspend fun run(){
        val request = VerifyDeviceRequest()
        request.blackbox = RpApp.Services.getFraudBlackbox()
        // 2. Call repository function to perform API call and return response
        val response = viewModel.gatewayRepository.verifyDevice(request)
        // initialize the announcement id
        SessionState.announcementId = if (response.isSuccessful) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // When both codes are 0, the status is PASSED only if data.isVerified is true;
                // null data or false gives FAILED.
                if (response.data?.isVerified == true) {
                    PasswordStatus.PASSED.value
                } else {
                    PasswordStatus.FAILED.value
                }
            } else {
                // will get the failed code
                if (response.responseCode == 500016 && response.responseDetailCode == 550002) {
                    // Only the pair 500016/550002 counts as FAILED; any other nonzero code gives
                    // ERROR.
                    PasswordStatus.FAILED.value
                } else {
                    PasswordStatus.ERROR.value
                }
            }

        } else {
            PasswordStatus.ERROR.value
        }
        // The event fires in every case, after announcementId is set.
        viewModel.deviceVerifiedLiveData.value = Event(Unit)
    }
}
