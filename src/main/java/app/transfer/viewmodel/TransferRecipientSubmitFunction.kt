/*
 * Submits a card-to-card recipient request and reports the result through the view model's
 * loadSuccess and loadError events. It follows the same order as the transfer call. Headers come
 * from gatewayRepository, processResponse parses the reply into CardTransferRecipientResponse, and
 * addError records both codes. The 0/0, 50000/80001 and fallback branches then follow. This
 * response type exposes its fields through getter methods rather than properties.
 */
package app.transfer.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient.CardTransferRecipientRequest
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient.CardTransferRecipientResponse

/**
 * Each instance binds one request, so calling submit again resends the same body.
 */
class TransferRecipientSubmitFunction(
    private val viewModel: CardTransferViewModel,
    private val request: CardTransferRecipientRequest
) {

    suspend fun submit() {

        with(viewModel) {

            val retrofitMap = gatewayRepository.buildHeaders(false).toMutableMap()

            val response = gatewayRepository.processResponse(
                RetrofitServices.paymentApi.postCardToCardRecipients(
                    request,
                    retrofitMap
                ), CardTransferRecipientResponse::class.java
            )

            if (response.isSuccessful) {
                // Codes are read through getters and unwrapped with !!; the 0/0 check below reads
                // them again rather than using the unwrapped values.
                response.getResponseCode()!!.also { responseCode ->
                    response.getResponseDetailCode()!!.also { responseDetailCode ->
                        addError(
                            responseCode,
                            responseDetailCode,
                            response.getResponseDetailDescription()
                        )
                        // Success carries no payload, and response data is not read on this path.
                        if (response.getResponseCode() == 0 && response.getResponseDetailCode() == 0) {


                            loadSuccess.value = Event(Unit)
                        } else {
                            if (response.getResponseCode() == 50000 && response.getResponseDetailCode() == 80001) {
                                // For this code pair loadError is passed to sendEvent rather than
                                // assigned here.
                                BundleArgsChecker.sendEvent("2131952658", loadError)

                            } else {
                                // Falls back in order through reason, message, fault string and
                                // built text; for example, when getData() returns null the event
                                // carries the text built from errorMessages.
                                loadError.value =
                                    Event(
                                        response.getData()?.errors?.get(0)?.details?.get(0)?.reason
                                            ?: response.getData()?.errors?.get(0)?.message
                                            ?: response.getData()?.fault?.faultstring
                                            ?: AppUtils.buildErrorMessage(
                                                viewModel.errorMessages
                                            )
                                    )
                            }
                        }
                    }
                }
            } else {
                // addError is not called for a transport failure, so only the error message
                // reaches loadError.
                loadError.value = Event(response.errorMessage.toString())
            }
        }
    }
}
