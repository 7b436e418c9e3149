/*
 * Requests the RapidInstant disclosure for the view model's company and division, publishes it to
 * disclosure, then fires successEvent.
 */
package app.telratro

import app.feature.PaymentMethodType
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureRequest

class GetDisclosureAction(private val viewModel: SytaZoViewModel) {

    suspend fun execute() {
        val response = viewModel.repository.getDisclosure(
            DisclosureRequest(
                viewModel.companyCode,
                viewModel.divisionKey,
                PaymentMethodType.RapidInstant.paymentTypeKey,
                8
            )
        )
        with(response) {
            if (isSuccessful) {
                // A successful response may still lack data, and then its detail description is
                // shown; a failed response shows errorMessage, and both go through showMessage.
                if (data != null) {
                    viewModel.disclosure.value = data
                    viewModel.successEvent.value = Event(Unit)
                } else viewModel.showMessage.value = Event(responseDetailDescription!!)
            } else viewModel.showMessage.value = Event(errorMessage!!)
        }
    }
}
