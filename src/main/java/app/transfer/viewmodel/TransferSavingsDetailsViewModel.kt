/*
 * Holds the state of a savings transfer screen as LiveData and plain fields, and drives the
 * gateway calls that fill it. getDashBoardDetails sets the balance for the selected card and, when
 * the savings account is Open, starts getTransferSavingsDetails, while performTransfer starts one
 * of the two transfer functions. Results come back as one-shot Event values on detailsSuccess,
 * transferSuccess, statusMessage and errorMessage. Each successful response handler calls
 * updateErrorMessages first, so errorMessages matches the latest reply.
 */
package app.transfer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.SavingsIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsRequest
import kotlinx.coroutines.launch

class TransferSavingsDetailsViewModel(val repository: GatewayRepository) : ViewModel() {
    val selectedCard = MutableLiveData<RecipientCardInfo?>()
    val statusMessage = MutableLiveData<Event<String?>>()
    val errorMessage = MutableLiveData<Event<String?>>()
    val isLoading = MutableLiveData<Boolean?>()
    var amount: String = "0.00"
    val transferSuccess = MutableLiveData<Event<Unit?>>()
    val detailsSuccess = MutableLiveData<Event<Unit?>>()
    /**
     * A value of 1 makes getDashBoardDetails show savingsBalance, and any other value shows
     * currentBalance.
     */
    var accountType: Int = 0
    /**
     * Starts as N/A and keeps that text when the chosen balance is missing. Otherwise it holds the
     * formatted amount.
     */
    val balance = MutableLiveData<String?>("N/A")
    /**
     * Filled by updateErrorMessages and joined by AppUtils.buildErrorMessage as the last fallback
     * text; updateErrorMessages clears it first, so it holds only the latest call's entries.
     */
    val errorMessages = ArrayList<String>()
    val isProcessing = MutableLiveData<Boolean?>(false)
    val isUnsupported = MutableLiveData<Boolean?>(false)
    /**
     * Only getTransferSavingsDetails sets this, from the monthly withdrawal count.
     */
    var remainingTransfers: Int = 0

    /**
     * A non-empty responseDetail is appended after what addErrorCodes adds; null or empty text is skipped.
     */
    fun updateErrorMessages(responseCode: Int, responseDetailCode: Int, responseDetail: String?) {
        errorMessages.clear()
        BundleArgsChecker.addErrorCodes(errorMessages, responseCode, responseDetailCode)
        if (!responseDetail.isNullOrEmpty()) {
            errorMessages.add(responseDetail)
        }
    }

    /**
     * Reads selectedCard and amount at call time. With no card selected, cardId is set to null,
     * and an amount of "25.00" is sent as 25.0.
     */
    fun buildTransferRequest(): TransferSavingsRequest {
        val request = TransferSavingsRequest()
        val identifier = SavingsIdentifier()
        identifier.cardId = selectedCard.value?.cardExternalID
        request.identifier = identifier
        request.amount = amount.toDouble()
        return request
    }

    /**
     * Retrieves dashboard details.
     */
    fun getDashBoardDetails() {
        val dashBoardDetailsRequest = DashBoardDetailsRequest()
        val identifier = Identifier()
        // The check only skips the assignment. The Identifier is attached either way, keeping
        // whatever cardId it starts with when no card is selected.
        if (selectedCard.value != null) {
            identifier.cardId = selectedCard.value?.cardExternalID
        }
        dashBoardDetailsRequest.identifier = identifier

        viewModelScope.launch {
            val response = repository.getDashBoardDetails(dashBoardDetailsRequest, false)
            if (response.isSuccessful) {
                val responseCode = response.responseCode!!
                val responseDetailCode = response.responseDetailCode!!
                updateErrorMessages(responseCode, responseDetailCode, response.responseDetailDescription)
                if (responseCode == 0 && responseDetailCode == 0) {
                    // With accountType 1 and savingsBalance "125.5", balanceText is "125.5" and
                    // reaches formatCurrency as 125.5. A missing value gives N/A, which is shown
                    // unformatted.
                    val balanceText = if (accountType == 1) response.data?.savingsBalance ?: "N/A" else response.data?.currentBalance ?: "N/A"
                    balance.value = if (balanceText != "N/A") AppUtils.formatCurrency(
                        balanceText.toDouble(),
                        false,
                        false
                    ) else balanceText
                    // Only an exact "Open" status leads on to the details request. Any other
                    // status, including null, is published on statusMessage as its toString text,
                    // so null shows as "null".
                    if (response.data?.savingsAccountStatus == "Open") {
                        val req = TransferSavingsDetailsRequest()
                        val ident = TransferIdentifier()
                        if (selectedCard.value != null) {
                            ident.cardId = selectedCard.value?.cardExternalID.toString()
                        }
                        req.identifier = ident
                        // getTransferSavingsDetails is a suspend function and needs a coroutine.
                        // Launching a new one lets this block finish while the details load.
                        viewModelScope.launch { getTransferSavingsDetails(req) }
                    } else {
                        statusMessage.value = Event(response.data?.savingsAccountStatus.toString())
                    }
                } else {
                    // This code pair gets a fixed message through sendEvent rather than the server's
                    // text.
                    if (responseCode == 50000 && responseDetailCode == 80001) {
                        BundleArgsChecker.sendEvent("2131952658", errorMessage)
                    } else {
                        errorMessage.value = Event(
                            response.data?.errors?.get(0)?.details?.get(0)?.reason
                                ?: response.data?.errors?.get(0)?.message
                                ?: response.data?.fault?.faultstring
                                ?: AppUtils.buildErrorMessage(errorMessages)
                        )
                    }
                }
            } else {
                errorMessage.value = Event(
                    response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: response.responseDetailDescription
                        ?: response.errorMessage!!
                )
            }
        }
    }

    /**
     * Transfers amount from card to savings if [isCardToSavings] is true, otherwise savings to card.
     */
    fun performTransfer(isCardToSavings: Boolean) {
        // Transfers run only when SessionState.pageNumber is 1. Otherwise isUnsupported is raised
        // and no request is sent.
        if (SessionState.pageNumber == 1) {
            isLoading.value = true
            viewModelScope.launch {
                if (isCardToSavings) {
                    performCardToSavings()
                } else {
                    performSavingsToCard()
                }
            }
        } else {
            isUnsupported.value = true
        }
    }
}
