/*
 * Cancels a bill payment through the gateway and turns the result into one-shot Event values on
 * the review view model. CALL builds the request from the view model's cardId and the
 * transactionId of its billPayPayment, so both must be set before it runs. A successful response
 * with codes 0 and 0 raises showReceiptEvent. The 50000/80001 code pair is passed to
 * BundleArgsChecker.sendEvent together with errorMessage, and any other outcome posts text to
 * errorMessage.
 */
package app.billpay.viewmodel

import app.billpay.viewmodel.BillPayReviewViewModel.Companion.addError
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.CancelPaymentRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class CancelPaymentCoroutine(private val viewModel: BillPayReviewViewModel) {

    suspend fun CALL() {
        val response =
            viewModel.gatewayRepository.cancelPayment(CancelPaymentRequest().apply {

                identifier = Identifier().apply {
                    cardId = viewModel.cardId
                }
                transactionId = viewModel.billPayPayment.transactionId

            })


        if (response.isSuccessful) {
            // On a successful call, both codes are asserted non-null and recorded through addError
            // before any branch is chosen.
            viewModel.addError(
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )

            if (response.responseCode == 0
                && response.responseDetailCode == 0
            ) {
                viewModel.showReceiptEvent.value = Event(Unit)
            } else {
                if (response.responseCode == 50000
                    && response.responseDetailCode == 80001
                ) {
                    BundleArgsChecker.sendEvent("2131952658", viewModel.errorMessage)
                } else {

                    // The message falls back in order: the first error's first detail reason, then
                    // the first error's message, then the fault's faultstring, and last the text
                    // built from viewModel.errors.
                    viewModel.errorMessage.value =
                        Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: AppUtils.buildErrorMessage(viewModel.errors))
                }
            }

        } else {
            // A failed call uses the same chain, but it ends with responseDetailDescription and
            // then the response's errorMessage, which is asserted non-null.
            viewModel.errorMessage.value =
                Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                    ?: response.responseDetailDescription
                    ?: response.errorMessage!!)
        }

    }

}
