/*
 * Requests an OAuth token with headers built by the gateway repository and parses the reply as
 * FsvOauthResponse. On success it stores the access token in SessionState.defaultToken and fires
 * successEvent; a failure goes to errorEvent.
 */
package app.paycard.viewmodel

import app.json.RetrofitServices
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.fsvoauth.FsvOauthResponse

class FetchOauthTokenCoroutine(private val viewModel: CardFormViewModel) {
    suspend operator fun invoke() {
        val headers = viewModel.gatewayRepository.buildHeaders(SessionState.refreshDashboard).toMutableMap()
        val response = viewModel.gatewayRepository.processResponse(
            RetrofitServices.fsvAuthApi.postOauthToken(headers),
            FsvOauthResponse::class.java
        )
        if (response.isSuccessful) {
            // A missing token is stored as an empty string rather than null.
            SessionState.defaultToken = response.data?.accessToken.orEmpty()
            viewModel.successEvent.value = Event(Unit)
        } else {
            viewModel.errorEvent.value = Event(response.errorMessage.toString())
        }
    }
}
