/*
 * Fetches card-to-bank transfer details for the view model's selected card and writes the outcome
 * back into that view model and SessionState. load() builds a request that holds only the card
 * identifier and sends it with headers from gatewayRepository. It then branches on the response:
 * transport failure, the 0/0 code pair for success, or any other pair for an error message. On
 * success it sets the session fee and fills bankRecipientList and bankRecipientAccounts before
 * raising bankTransferSuccess, so observers of that event see the filled lists.
 */
package app.transfer.viewmodel

import app.json.RetrofitServices
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankRecipient
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankTransferDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankTransferDetailsResponse

/**
 * Holds no state of its own; every value it reads or writes lives on the view model passed in.
 */
class CardToBankTransferDetailsTask(private val viewModel: TransferCardSelectionViewModel) {

    /**
     * Reports only through view model fields and SessionState, never through a return value.
     */
    suspend fun load() {

        with(viewModel) {

            val request = BankTransferDetailsRequest()
            val identifier = BankIdentifier()
            val card = selectedCard
            identifier.cardId = card?.cardExternalID.toString()
            // The request carries only the card id; every other field of request and identifier
            // keeps its constructor default.
            request.identifier = identifier

            // toMutableMap gives a new map, so the headers passed to the call are a separate copy
            // of what buildHeaders returned.
            val retrofitMap = gatewayRepository.buildHeaders(false).toMutableMap()

            val response = gatewayRepository.processResponse(
                RetrofitServices.paymentApi.postCardToBankTransferDetails(
                    request,
                    retrofitMap
                ), BankTransferDetailsResponse::class.java
            )

            if (response.isSuccessful) {
                // addErrorMessage runs for every code pair, including the 0/0 success pair, before
                // the outcome is chosen.
                response.responseCode!!.also { responseCode ->
                    response.responseDetailCode!!.also { responseDetailCode ->
                        addErrorMessage(
                            responseCode,
                            responseDetailCode,
                            response.responseDetailDescription
                        )
                        // Only the pair 0 and 0 counts as success; for example, code 0 with detail
                        // 12 falls to the error branch.
                        if (response.responseCode == 0 && response.responseDetailCode == 0) {

                            // A waived fee stores 0.0 in SessionState.amount whatever fee was
                            // sent; otherwise the returned fee, for example 2.5, is stored as is.
                            if (response.data!!.cardToBankTransferFee!!.isFeeWaiver) {
                                SessionState.amount = 0.0
                            } else {
                                SessionState.amount = response.data!!.cardToBankTransferFee?.fee!!
                            }

                            if (response.data?.recipients != null) {

                                // The response's own list object is stored through the cast, not a
                                // copy of it.
                                bankRecipientList = response.data?.recipients as MutableList<BankRecipient>

                                for ((index, recipient) in bankRecipientList!!.withIndex()) {

                                    val data = RecipientAccountInfo()
                                    data.paymentType = recipient.nickname
                                    data.bankRecipient = recipient
                                    // Keeps the last four characters, so "001234567890" becomes
                                    // "7890"; a null account number leaves accNumber null.
                                    data.accNumber = recipient.accountNumber?.substring(
                                        recipient.accountNumber!!.length - 4
                                    )
                                    // Entries are appended, so anything already in
                                    // bankRecipientAccounts stays in it across calls.
                                    bankRecipientAccounts.add(data)
                                }
                            }
                            bankTransferSuccess.value = Event(true)
                        } else {

                            // This code pair bypasses the message fallback chain below and goes
                            // through sendEvent instead.
                            if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                                BundleArgsChecker.sendEvent("2131952658", bankErrorMessage)

                            } else {
                                // Takes the first non-null of the first error's first detail
                                // reason, the first error's message, the fault string, then text
                                // built from errorMessages; for example, with no errors but a
                                // faultstring of "Timeout", the event carries "Timeout".
                                bankErrorMessage.value =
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
                // A transport failure skips addErrorMessage and all code checks.
                bankErrorMessage.value = Event(response.errorMessage.toString())
            }
        }
    }
}
