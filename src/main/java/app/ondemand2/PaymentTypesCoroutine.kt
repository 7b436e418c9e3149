/*
 * Requests the payment type options for the given type id, stores them in the session state and
 * fires a submit event, or posts the server error message as a fee error event.
 */
package app.ondemand2

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

class PaymentTypesCoroutine(private val viewModel: OnDemandViewModel, private val typeId: Int?) {

    suspend operator fun invoke() {
        
        val result = viewModel.gatewayRepository.getPaymentType(typeId!!)

        if (result.isSuccessful) {
            
            SessionState.paymentTypes = result.options!!

            viewModel.submitEvent.value = Event ( Unit )

        }
        else {

            viewModel.feeErrorEvent.value = Event(result.errorMessage!!)
        }
    }
}
