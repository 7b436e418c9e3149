/*
 * Requests the disclosure for the company, division and payment type. When one is returned, it is
 * stored in the view model and navigateEvent is fired.
 */
package app.cardentry

import app.feature.PaymentMethodType
import accounttype2.AccountTypeViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureRequest

suspend fun AddCardViewModel.DisclosureCoroutine() {

    // The payment type is chosen as in AccountCreationCoroutine; the stored disclosure's
    // disclosureKey is later sent with the creation request.
    val ddacidHistoryRequest = DisclosureRequest(companyName,
        companyId,
        if (isRapidCard) PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey
        else AccountTypeViewModel.accountTypesLiveData.value!!.paymentTypeKey
    )

    val response = gatewayRepository.getDisclosure(ddacidHistoryRequest)

    if (response.isSuccessful) {

        // A call can succeed yet carry no disclosure; the server's description is then shown
        // instead of navigating.
        if (response.data != null) {
            disclosure.value = response.data
            navigateEvent.value = Event(Unit)
        } else {
            errorMessageEvent.value = Event(response.responseDetailDescription!!)
        }


    } else {
        errorMessageEvent.value = Event(response.errorMessage!!)
    }

}
