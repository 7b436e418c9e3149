/*
 * Asks the gateway to make one recipient account the primary pay card and reports the result
 * through the view model's setPrimarySuccess or setPrimaryError events.
 */
package paycard.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryRequest
import com.google.android.gms.internal.clearcut.BundleArgsChecker

class PrimaryCardSetter(
    private val viewModel: DorviZoViewModel,
    private val cardId: Int?
) {
    suspend fun setPrimary() {
        val request = SetPayCardPrimaryRequest().apply {
            // A null cardId is sent as key 0.
            recipientAccountKey = cardId ?: 0
        }
        val response = viewModel.gatewayRepository.setPayCardPrimary(request, SessionState.firstRun)

        // Success needs a successful call and both codes 0; anything else is an error.
        if (response.isSuccessful && response.responseCode == 0 && response.responseDetailCode == 0) {
            viewModel.setPrimarySuccess.value = Event(Unit)
        } else {
            if (response.isSuccessful) {
                // On a successful call, only this code pair goes through sendEvent with the fixed
                // string in place of the server's text.
                if (response.responseCode==50000 && response.responseDetailCode == 80001)
                    BundleArgsChecker.sendEvent("2131952658", viewModel.setPrimaryError)
                else
                    viewModel.setPrimaryError.value = Event(response.responseDetailDescription ?: response.errorMessage.toString())
            } else {
                // A failed call uses the detail description, else errorMessage's string, which is
                // the text "null" when errorMessage is null.
                viewModel.setPrimaryError.value = Event(response.responseDetailDescription ?: response.errorMessage.toString())
            }
        }
    }
}
