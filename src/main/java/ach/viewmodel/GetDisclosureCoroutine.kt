/*
 * Requests the disclosure for the view model's initial division and company and the chosen account
 * type's payment key, then reports the outcome through the view model's observable fields.
 */
package ach.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureRequest
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureResponse
import accounttype2.AccountTypeViewModel

class GetDisclosureCoroutine(private val viewModel: AchViewModel) {

    suspend fun run() {
        val req = DisclosureRequest(
            viewModel.initialDivisionId,
            viewModel.initialCompanyId,
            AccountTypeViewModel.accountTypesLiveData.value!!.paymentTypeKey
        )
        val data: DisclosureResponse = viewModel.gatewayRepository.getDisclosure(req)
        // Success with data stores it and fires accountCreatedEvents, while success without data
        // or a failed call posts an error Event instead.
        if (data.isSuccessful()) {
            if (data.data != null) {
                viewModel.selectedDisclosure.value = data.data
                viewModel.accountCreatedEvents.value = Event(Unit)
            } else {
                viewModel.accountDetailsError.value = Event(data.responseDetailDescription!!)

            }
        } else viewModel.accountDetailsError.value = Event(data.errorMessage!!)
    }
}
