package app.billpay.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayResponse
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

/**
 * Submits the payee from buildPayee() for the view model's cardID to the payment API and reports
 * the outcome through confirmEvent or errorMessageEvent. It follows the same steps as
 * addPaperCheckPayee, and only the request type and the endpoint differ. It sends headers from
 * gatewayRepository and parses the reply as a BillPayResponse. Then it refreshes serverErrors from
 * the response codes before those codes choose the event.
 */
suspend fun AddPayeeViewModel.addPayee() {

    val identifier = Identifier()
    identifier.cardId = cardID

    val payeeRequest = PayeeRequest()
    payeeRequest.identifier = identifier
    payeeRequest.payee = buildPayee()

    val headers = gatewayRepository.buildHeaders(false).toMutableMap()

    val response = gatewayRepository.processResponse(
        RetrofitServices.paymentApi.addPayee(
            payeeRequest,
            headers
        ), BillPayResponse::class.java
    )

    when {
        response.isSuccessful -> {
            // Cleared first so the fallback text below reflects only this response's codes.
            serverErrors.clear()
            AddPayeeViewModel.updateServerErrors(this,
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )
            when {
                // Success needs both codes at zero; any other pair except 50000/80001 ends in the
                // error-message branch.
                response.responseCode == 0 && response.responseDetailCode == 0 -> {
                    confirmEvent.value = (Event(Unit))
                }
                response.responseCode == 50000 && response.responseDetailCode == 80001 -> {
                    com.google.android.gms.internal.clearcut.BundleArgsChecker.sendEvent(
                        com.belrarix.rapidpay.R.string.error_network.toString(),
                        errorMessageEvent
                    )
                }
                else -> {
                    // Precedence: first detail reason, first error message, then text from
                    // serverErrors. An empty list falls through to the next option.
                    val errorMsg = response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                        ?: response.data?.errors?.firstOrNull()?.message
                        ?: AppConstants.buildErrorMessage(serverErrors)

                    errorMessageEvent.value = Event(errorMsg)
                }
            }
        }
        else -> {
            // With no detail reason and no error message, the text comes from
            // responseDetailDescription, or from errorMessage when that description is null.
            val errorMessage =
                when (val errorMessage = response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason) {
                    null -> {
                        val msg = response.data?.errors?.firstOrNull()?.message
                        when (msg) {
                            null -> {
                                when (response.responseDetailDescription) {
                                    null -> response.errorMessage!!
                                    else -> response.responseDetailDescription!!
                                }
                            }
                            else -> msg
                        }
                    }
                    else -> errorMessage
                }

            errorMessageEvent.value = Event(errorMessage)
        }
    }
}
