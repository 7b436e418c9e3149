/*
 * Asks the payment API to evaluate the payment from buildPayeePayment for the card held in
 * reference, then turns the reply into view model state. Only response and detail codes both 0
 * lead to a delivery date in frequency and a saveEvent. Every other outcome ends with a message
 * posted through messageEvent.
 */
package app.billpay.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.EvaluatePaymentRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.EvaluatePaymentResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

suspend fun PayeePaymentViewModel.evaluatePayment(){
    val evaluatePaymentRequest = EvaluatePaymentRequest()

    val identifier = Identifier()
    identifier.cardId = reference
    evaluatePaymentRequest.identifier = identifier

    evaluatePaymentRequest.payment = buildPayeePayment()


    // processResponse wraps the call and parses the body as EvaluatePaymentResponse; the headers
    // from buildHeaders(false) are passed as a new mutable map.
    val result = repository.processResponse(RetrofitServices.paymentApi.evaluatePayment(
        evaluatePaymentRequest,
        repository.buildHeaders(false).toMutableMap()), EvaluatePaymentResponse::class.java)

    if (result.isSuccessful){
        // Both codes are asserted non-null, so a successful result missing either one throws
        // before any branch below runs.
        result.responseCode!!. let { result.responseDetailCode!!. let { code ->
            addError(it, code, result.responseDetailDescription)
        } }

        if (result.responseCode == 0 && result.responseDetailCode == 0){

            // A missing estimated delivery date sets frequency to null instead of keeping an
            // earlier value.
            val frequencyStr = if (result.data?.estimatedDeliveryDate != null){
                AppConstants.AppUtils.reformatDateOrDefault (result.data?.estimatedDeliveryDate!!)
            }else null

            frequency.value = frequencyStr

            saveEvent.value = Event(Unit)
        }else if (result.responseCode == 50000 && result.responseDetailCode == 80001){
            // Fixed message for response 50000/80001
            com.google.android.gms.internal.clearcut.BundleArgsChecker.sendEvent("2131952658", messageEvent)
        }else{
            // Message priority: the first detail reason of the first error, then that error's
            // message, then the fault string, then a message built from errors; get(0) throws on a
            // list that is present but empty.
            val message = if(result.data?.errors?.get(0)?.details?.get(0)?.reason != null){
                result.data?.errors?.get(0)?.details?.get(0)?.reason
            }else if (result.data?.errors?.get(0)?.message != null){
                result.data?.errors?.get(0)?.message
            }else{
                result.data?.fault?.faultstring ?: AppConstants.AppUtils.buildErrorMessage(errors)
            }
            messageEvent.value = Event(message!!)
        }
    }else{
        // Failed calls use the same order, but fall back to responseDetailDescription and then
        // errorMessage, which is asserted non-null.
        val message = if(result.data?.errors?.get(0)?.details?.get(0)?.reason != null){
            result.data?.errors?.get(0)?.details?.get(0)?.reason
        }else if (result.data?.errors?.get(0)?.message != null){
            result.data?.errors?.get(0)?.message
        }else{
            result.data?.fault?.faultstring
                ?: result.responseDetailDescription ?: result.errorMessage!!
        }
        messageEvent.value = Event(message!!)
    }
}
