/*
 * Fetches the session user's pay card balance through the payment API. On success it stores the
 * balance on the view model and signals that settings have loaded; on failure it posts an error
 * event.
 */
package login.viewmodel

import app.json.RetrofitServices
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.PayCardBalanceRequest
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.PayCardBalanceResponse

/**
 * Function gets the current user pay card balance.
 */
suspend fun LoginViewModel.getPayCardBalance() {
	val request = PayCardBalanceRequest()
	request.email = SessionState.normalizedValue

	val response = gatewayRepository.processResponse(
		RetrofitServices.paymentApi.postPayCardBalance(
			request, gatewayRepository.buildHeaders(false)
				.toMutableMap()
		), PayCardBalanceResponse::class.java
	)
	if (response.isSuccessful) {
		// A missing or empty balance leaves cardBalances unchanged, but success still raises the
		// loaded event.
		if (response.cardBalance != null && response.cardBalance?.isNotEmpty() ?: false) {
			cardBalances = response.cardBalance!!
		}

		settingsLoadedLiveData.value = Event(Unit)
	} else {
		errorMessageLiveData.value =
			Event(response.errorMessage.toString())
	}
}
