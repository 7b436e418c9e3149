/*
 * Submits the payment from buildPayeePayment for the card in reference and turns the server reply
 * into view model state. Each call tags the payment with a fresh partner transaction id. When the
 * response and detail codes are both 0, the returned payment details become a BillPayPayment in
 * currentPayment and cancelEvent fires. The 50000/80001 pair takes its own path, and every other
 * outcome posts a message through messageEvent.
 */
package app.billpay.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PaymentDetails
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.ProcessPaymentRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.ProcessPaymentResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import java.util.UUID

suspend fun PayeePaymentViewModel.processPayment(){

    val processPaymentRequest = ProcessPaymentRequest()

    val identifier = Identifier()
    identifier.cardId = reference
    processPaymentRequest.identifier = identifier

    // The payment has to be attached before the id is set; if buildPayeePayment returns null, the
    // safe call below sets no id.
    processPaymentRequest.payment = buildPayeePayment()
    // Unique partner transaction id without dashes
    processPaymentRequest.payment?.partnerTxnId =
        UUID.randomUUID().toString().replace("-", "", false)

    val result = repository.processResponse(RetrofitServices.paymentApi.processPayment(
        processPaymentRequest,
        repository.buildHeaders(false).toMutableMap()), ProcessPaymentResponse::class.java)

    if (result.isSuccessful){
        // Both codes are asserted non-null, so a successful result missing either one throws here.
        result.responseCode!!. let {
            result.responseDetailCode!!. let { code ->
                addError(it, code, result.responseDetailDescription)
            }
        }

        if (result.responseCode == 0 && result.responseDetailCode == 0){
            // An absent paymentDetails falls back to an empty PaymentDetails, so the reads below
            // yield nulls instead of throwing.
            val paymentResult = result.data?.paymentDetails
                ?: PaymentDetails()

            val name = paymentResult.payee?.payeeName
            val payeeNickName = paymentResult.payee?.nickName

            val payeeAcctId = paymentResult.payee?.accountId
            // A missing amount is still formatted, as 0.0.
            val txnAmount =
                AppConstants.AppUtils.formatCurrency(paymentResult.txnAmount ?: 0.0)

            val payDate = if (paymentResult.transactionDate != null){
                AppConstants.AppUtils.reformatDateOrDefault(paymentResult.transactionDate!!)
            }else null

            // currentPayment is assigned before cancelEvent is raised, so anything reacting to
            // that event already sees this payment.
            currentPayment = BillPayPayment(
                name,
                payeeNickName,
                payeeAcctId,
                txnAmount,
                payDate,
                paymentResult.status,
                paymentResult.transactionId
            )

            cancelEvent.value = Event(Unit)
        }else if (result.responseCode == 50000 && result.responseDetailCode == 80001){
            // Fixed message for response 50000/80001
            com.google.android.gms.internal.clearcut.BundleArgsChecker.sendEvent("2131952658", messageEvent)
        }else{
            // Priority: the first detail reason of the first error, then that error's message,
            // then the fault string, then a message built from errors.
            val message = if(result.data?.errors?.get(0)?.details?.get(0)?.reason != null){
                result.data?.errors?.get(0)?.details?.get(0)?.reason
            }else if (result.data?.errors?.get(0)?.message != null){
                result.data?.errors?.get(0)?.message
            }else{
                result.data?.fault?.faultstring
                    ?: AppConstants.AppUtils.buildErrorMessage(errors)
            }
            messageEvent.value = Event(message!!)
        }
    }else{
        // Failed calls use the same order, but end with responseDetailDescription and then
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
