/*
 * Fetches the disclosure for the rapid personalized payment type for the company being edited.
 * When data comes back, it stores the disclosure on the view model and chains a self-acquisition
 * terms fetch. Missing data or a failed call posts a message to messageEvent instead.
 */
package app.paycard.viewmodel

import androidx.lifecycle.viewModelScope
import app.feature.PaymentMethodType
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureRequest
import com.belrarix.rapidpay.core.data.repository.gateway.selfacquisition.SelfAcquisitionTermsRequest
import kotlinx.coroutines.launch

class FetchDisclosureCoroutine(private val viewModel: AddRapidPayCardViewModel) {
    suspend operator fun invoke() {
        val editingCompany = SessionState.editingCompany
        val response = viewModel.gateway.getDisclosure(DisclosureRequest(
            editingCompany?.organizationKey,
                editingCompany?.divisionKey,
                PaymentMethodType.RapidPersonalized.paymentTypeKey
            ))
        if (response.isSuccessful) {
            response.data?.let {
                viewModel.disclosure = it
                val request = SelfAcquisitionTermsRequest().apply {
                    // The term name comes from the recipient company at stepIndex; a null company
                    // list, organization info or name leaves it null.
                    selfAcquisitionTermName = viewModel.recipientCompanies?.get(viewModel.stepIndex)?.organizationInfo?.selfAcquisitionTermName
                }
                // The terms fetch runs in its own coroutine in viewModelScope, so this call
                // returns without waiting for it to finish.
                viewModel.viewModelScope.launch {
                    FetchSelfAcquisitionTerms(
                        viewModel = viewModel,
                        request = request
                    )()
                }
            } ?: run {
                viewModel.messageEvent.value = Event(response.responseDetailDescription!!)
            }
        } else {
            viewModel.messageEvent.value = Event(response.errorMessage!!)
        }
    }
}
