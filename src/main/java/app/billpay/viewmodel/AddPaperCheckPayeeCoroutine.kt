/*
 * Sends a paper-check payee built from the view model's form fields to the payment API and turns
 * the reply into a UI event. It wraps cardID in an Identifier and builds a PaperCheckPayee from
 * nameInput, accountInput, routingInput and buildAddress(). It then posts the request with headers
 * from gatewayRepository. When the reply reports success, serverErrors is refilled from its codes,
 * and the codes choose between confirmEvent, a network message and a server error message. When
 * the reply reports failure, errorMessageEvent gets the first text found in the reply.
 */
package app.billpay.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.AddPaperCheckPayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayResponse
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PaperCheckPayee
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

suspend fun AddPayeeViewModel.addPaperCheckPayee() {

    val identifier = Identifier()
    identifier.cardId = cardID

    val addPaperCheckPayeeRequest = AddPaperCheckPayeeRequest()
    addPaperCheckPayeeRequest.identifier = identifier

    val paperCheckPayee = PaperCheckPayee()
    paperCheckPayee.payeeName = nameInput.value
    paperCheckPayee.accountId = accountInput.value
    paperCheckPayee.nickName = routingInput.value
    paperCheckPayee.address = buildAddress()

    addPaperCheckPayeeRequest.paperCheckPayee = paperCheckPayee

    val headers = gatewayRepository.buildHeaders(false).toMutableMap()

    // processResponse takes the raw call result and the BillPayResponse class, and the
    // isSuccessful flag, codes and data it returns drive every branch below.
    val response = gatewayRepository.processResponse(
        RetrofitServices.paymentApi.addPaperCheckPayee(
            addPaperCheckPayeeRequest,
            headers
        ), BillPayResponse::class.java
    )

    when {
        response.isSuccessful -> {
            // serverErrors is emptied before updateServerErrors so that entries from an earlier
            // call are not used by buildErrorMessage in the else branch.
            serverErrors.clear()
            AddPayeeViewModel.updateServerErrors(this,
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )
            when {
                // Both codes must be zero for a confirm; for example, responseCode 0 with detail
                // code 5 goes to the else branch.
                response.responseCode == 0 && response.responseDetailCode == 0 -> {
                    confirmEvent.value = (Event(Unit))
                }
                // The pair 50000/80001 sends the network error text and ignores any message in the
                // response data.
                response.responseCode == 50000 && response.responseDetailCode == 80001 -> {
                    com.google.android.gms.internal.clearcut.BundleArgsChecker.sendEvent(
                        com.belrarix.rapidpay.R.string.error_network.toString(),
                        errorMessageEvent
                    )
                }
                else -> {
                    // Takes the first detail reason, then the first error message, then text from
                    // serverErrors; an empty errors or details list falls through to the next
                    // option.
                    val errorMsg = response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                        ?: response.data?.errors?.firstOrNull()?.message
                        ?: AppConstants.buildErrorMessage(serverErrors)

                    errorMessageEvent.value = Event(errorMsg)
                }
            }
        }
        else -> {
            // On failure the order is first detail reason, then first error message, then
            // responseDetailDescription, then the response's own errorMessage, so serverErrors is
            // not used here.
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
