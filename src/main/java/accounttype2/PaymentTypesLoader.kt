/*
 * Fetches payment types for one account type, stores the options in SessionState and signals
 * paymentTypesLoaded, or posts the response's error message.
 */
package accounttype2

import com.belrarix.rapidpay.core.base.Event
import app.session.SessionState

class PaymentTypesLoader(
    private val viewModel: AccountTypeViewModel,
    private val accountTypeId: Int?
) {

    suspend fun load() {
        // A null accountTypeId throws NullPointerException here, before any request.
        val accountTypeResponse = viewModel.gatewayRepository.getPaymentType(accountTypeId!!)
        if (accountTypeResponse.isSuccessful) {
            SessionState.paymentTypes = accountTypeResponse.options!!
            viewModel.paymentTypesLoaded.value = Event(Unit)
        } else {
            viewModel.errorMessage.value = Event(accountTypeResponse.errorMessage!!)
        }
    }

}
