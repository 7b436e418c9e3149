/*
 * Sends updated card details to the payment API. Any successful response posts cardUpdateSuccess.
 * needsRefresh is set unless responseCode is 50 and responseDetailCode is 400355. On failure,
 * cardUpdateError gets errorMessage through toString, so a missing message arrives as the text
 * "null".
 */
package app.accounts.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateCardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateCardDetailsResponse
import app.json.RetrofitServices

class UpdateExpiryMonthAndYearAction(
    private val viewModel: AccountsViewModel, private val request: UpdateCardDetailsRequest
) {
    suspend operator fun invoke() {
        with(viewModel) {
            val headers = repository.buildHeaders(false)

            val response = repository.processResponse(
                call =
                    RetrofitServices.paymentApi.updateCardDetails(
                        request,
                        headers = LinkedHashMap(headers)
                    ),
                clazz = UpdateCardDetailsResponse::class.java
            )
            if (response.isSuccessful) {

                // needsRefresh is only ever set to true here, never reset, so a true from an
                // earlier call survives a later call that returns this code pair.
                if (response.responseCode == 50 && response.responseDetailCode == 400355) {
                    // this response code needs no refresh
                } else {
                    needsRefresh = true
                }
                cardUpdateSuccess.value = Event(Unit)
            } else {
                cardUpdateError.value = Event(response.errorMessage.toString())
            }

        }
    }
}
