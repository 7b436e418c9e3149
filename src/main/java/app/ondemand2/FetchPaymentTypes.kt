package app.ondemand2

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

/**
 * Fetches the payment types for the given type id and stores them in
 * SessionState, or posts the error on the ViewModel.
 */
class FetchPaymentTypes(
    private val viewModel: RefundViewModel,
    private val typeId: Int?
) {
    suspend fun load() {
        // Throws if no type id was given, so this must only be built with a non-null id.
        val response = viewModel.repository.getPaymentType(typeId!!)
        if (response.isSuccessful) {
            // A successful response without options throws here, so no loaded or error event is
            // posted.
            SessionState.paymentTypes = response.options!!
            viewModel.paymentTypesLoaded.value = Event(Unit)
        } else {
            viewModel.paymentTypesError.value = Event(response.errorMessage.toString())
        }
    }
}
