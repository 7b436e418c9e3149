/*
 * Requests full details for the newly created card, whose id and expiry are read from
 * SessionState. On a zero/zero code pair it stores the card number in SessionState and a code on
 * the view model, then fires successEvent. Any other outcome posts a text to failureEvent.
 */
package app.paycard.viewmodel

import app.config.Environment
import app.config.EnvironmentConfig
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.RapidPayCardDetailsRequest

class FetchNewRapidPayCardNumber(private val viewModel: AddRapidPayCardViewModel) {

    suspend operator fun invoke() {
        val gateway = viewModel.gateway
        val req = Identifier().apply { cardId = SessionState.newPayCardResponse?.data?.cardId }

        val request = RapidPayCardDetailsRequest().apply {
            identifier = req
            // toInt throws on non-numeric expiry text; a missing value stays null through the safe
            // calls.
            expiryMonth = SessionState.newPayCardResponse?.data?.expiryMonth?.toInt()
            expiryYear = SessionState.newPayCardResponse?.data?.expiryYear?.toInt()
        }

        val response = gateway.getRapidPayCardDetails(request)

        if (response.isSuccessful) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                SessionState.cardNumber = response.data?.cardNumber
                // Outside production the code is taken from the card number, starting at index 13
                viewModel.stateCode = when (EnvironmentConfig.mode) {
                    // For a 16-digit number, substring(13) leaves the last three digits; a number
                    // shorter than 13 characters would throw.
                    Environment.PRODUCTION -> response.data?.csc
                    else -> response.data?.cardNumber?.substring(13)
                }


                viewModel.successEvent.value = Event(Unit)

            } else {
                // The string template turns a null description into the text "null".
                viewModel.failureEvent.value = Event("${response.responseDetailDescription}")
            }
        } else {
            viewModel.failureEvent.value = Event("${response.errorMessage}")

        }
    }
}
