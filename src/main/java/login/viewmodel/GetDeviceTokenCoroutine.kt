package login.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.LoginTokens
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken.DeviceTokenRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken.RequestTokenRequest

/**
 * Function to get the device token, then the request token, before logging in.
 */
suspend fun LoginViewModel.getDeviceToken() {
	// All three tokens are cleared first, so a failure at any step never leaves a token from an
	// earlier attempt paired with new ones.
	LoginTokens.requestToken = ""
	LoginTokens.pendingToken = ""
	LoginTokens.deviceToken = ""

	// The phone text is sent as the QR code value; a null phone value throws here before any
	// request is made.
	val request = DeviceTokenRequest(uniqueDeviceId = phoneTextLiveData.value!!)
	val response = authRepository.getDeviceToken(request)
	if (response.isSuccessful) {
		LoginTokens.deviceToken = response.deviceToken!!

		// Call request token service after having the device token to chain the awaiting calls.
		viewModelScope.launch {
			val request1 = RequestTokenRequest()
			val response1 = authRepository.getRequestToken(request1)
			if (response1.isSuccessful) {
				LoginTokens.requestToken = response1.requestToken!!

				// Call login after having the request token to chain the awaiting calls.
				viewModelScope.launch {
					LoginCoroutine(this@getDeviceToken).run()
				}
			} else {
				// On failure the device token stays set but the request token stays empty, and
				// login is never called.
				errorMessageLiveData.value = Event(response1.errorMessage!!)
			}
		}
	} else {
		errorMessageLiveData.value = Event(response.errorMessage!!)
	}
}
