/*
 * Posts a card-to-card transfer with headers from the view model's gatewayRepository and turns the
 * parsed CardTransferResponse into an outcome. A transport failure sets cardTransferError from the
 * response's error message. Otherwise both codes are first recorded through addError, and then the
 * code pair decides the result. The 0/0 pair signals success, and 50000/80001 goes to
 * BundleArgsChecker.sendEvent together with cardTransferError. Every other pair resolves to a
 * fallback error text.
 */
package app.transfer.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer.CardTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer.CardTransferResponse

/**
 * Sends one card transfer request and reports the result through the view model's cardTransferSuccess or
 * cardTransferError event, which the details screen observes.
 */
class PerformCardTransferTask(
    private val viewModel: CardTransferViewModel,
    private val request: CardTransferRequest
) {

    /**
     * The request is fixed at construction, so every call on one instance sends the same body.
     */
    suspend fun perform() {

        with(viewModel) {

            // Headers are built fresh on each call, not kept on the task.
            val retrofitMap = gatewayRepository.buildHeaders(false).toMutableMap()

            val response = gatewayRepository.processResponse(
                RetrofitServices.paymentApi.postCardToCardTransfer(
                    request,
                    retrofitMap
                ), CardTransferResponse::class.java
            )

            if (response.isSuccessful) {
                // addError runs for every code pair, including success, before the outcome is
                // chosen.
                response.responseCode!!.also { responseCode ->
                    response.responseDetailCode!!.also { responseDetailCode ->
                        addError(
                            responseCode,
                            responseDetailCode,
                            response.responseDetailDescription
                        )
                        if (response.responseCode == 0 && response.responseDetailCode == 0) {

                            cardTransferSuccess.value = Event(
                                Unit
                            )
                        } else {
                            // cardTransferError is not assigned in this branch; it is handed to
                            // sendEvent with a fixed string.
                            if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                                BundleArgsChecker.sendEvent("2131952658", cardTransferError)

                            } else {
                                // The first non-null value wins: detail reason, error message,
                                // fault string, then text built from errorMessages; for example,
                                // an error with a message but no details yields that message.
                                cardTransferError.value =
                                    Event(
                                        response.data?.errors?.get(0)?.details?.get(0)?.reason
                                            ?: response.data?.errors?.get(0)?.message
                                            ?: response.data?.fault?.faultstring
                                            ?: AppUtils.buildErrorMessage(
                                                viewModel.errorMessages
                                            )
                                    )
                            }
                        }
                    }
                }
            } else {
                // Only response.errorMessage is used here; the codes and data are not read.
                cardTransferError.value = Event(response.errorMessage.toString())
            }
        }
    }
}
