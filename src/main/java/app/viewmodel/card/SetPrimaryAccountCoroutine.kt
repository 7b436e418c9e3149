/*
 * Marks the selected virtual card as the primary pay card through the gateway and turns the
 * response into an event on VirtualCardActivationViewModel. accountUpdateSuccess fires when both
 * codes are 0, and registerFsvError receives every failure.
 */
package app.viewmodel.card

import app.session.SessionState
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryRequest

class SetPrimaryAccountCoroutine(private val viewModel: VirtualCardActivationViewModel) {
    suspend fun invokeSuspend() {
        val request = SetPayCardPrimaryRequest()
        // When the card has no priority, key 0 is sent.
        request.recipientAccountKey = viewModel.getSelectedVirtualCard().priority ?: 0
        val response = viewModel.gatewayRepository.setPayCardPrimary(
            request,
            SessionState.correlationId
        )
        if (response.isSuccessful) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.accountUpdateSuccess.value = Event(Unit)
            } else {
                // This one code pair goes to BundleArgsChecker.sendEvent with a fixed string and
                // the error LiveData, rather than posting the server's text.
                if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", viewModel.registerFsvError)
                } else {
                    // The detail description is used when present, with the error message text as
                    // the fallback.
                    viewModel.registerFsvError.value = Event(
                        response.responseDetailDescription
                            ?: response.errorMessage.toString()
                    )
                }
            }
        } else {
            viewModel.registerFsvError.value =
                Event(response.responseDetailDescription ?: response.errorMessage.toString())
        }
    }
}
