/*
 * Drives the card-selection step of a transfer: a dashboard call finds which transfer types the
 * selected card allows, then card-to-card fee and recipients are loaded here, while bank details
 * go to CardToBankTransferDetailsTask. Requests run in viewModelScope, and results reach the
 * screen only through the LiveData fields: Event(true) or Event(false) on the success streams,
 * text on the error streams. selectedCard must be set before getDashBoardDetails, because its
 * cardExternalID keys every request. After each answered call, addErrorMessage refills
 * errorMessages, which buildErrorMessage reads as the last fallback when a failure carries no text
 * of its own.
 */
package app.transfer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import app.json.RetrofitServices
import app.session.SessionState as FeesAndAmountCalculations
import app.util2.AppConstants.AppUtils.buildErrorMessage
import carddetail.TransferDetailsState
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import app.transfer.fund.TransferFundType
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankRecipient
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankTransferDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankTransferDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankIdentifier as BankTransferIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.CardTransferDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.CardTransferDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.Identifier as CardTransferIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.Recipients
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import kotlinx.coroutines.launch

class TransferCardSelectionViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    var selectedIndex:Int = 0
    /**
     * Card whose cardExternalID becomes the cardId of the dashboard, card transfer and bank
     * transfer requests.
     */
    var selectedCard: RecipientCardInfo?=null
    var selectedRecipient: Recipients? = null
    var selectedBankRecipient:BankRecipient?=null
    /**
     * Set to an empty list before a card reload, then replaced by the response's recipients when
     * any arrive.
     */
    var recipientList: List<Recipients>?=null
    var bankRecipientList:List<BankRecipient>?=null
    var sourceCard:RecipientCardInfo?=null
    /**
     * Gets Event(true) once card transfer details have loaded, and Event(false) when the dashboard
     * reports card transfer disabled.
     */
    val cardTransferSuccess = MutableLiveData<Event<Boolean>>()
    /**
     * Shared by the dashboard and card transfer paths, so the screen sees one error stream for
     * both calls.
     */
    val errorMessage = MutableLiveData<Event<String>>()
    /**
     * Holds defaults until a successful dashboard answer replaces it; its cardTransferEnabled and
     * bankTransferEnabled flags choose the path.
     */
    var transferDetails = TransferDetailsState()

    /**
     * Bank counterparts of cardTransferSuccess and errorMessage; a disabled bank transfer posts
     * Event(false) here.
     */
    val bankTransferSuccess = MutableLiveData<Event<Boolean>>()
    val bankErrorMessage = MutableLiveData<Event<String>>()

    val isLoading = MutableLiveData<Boolean>()

    /**
     * Display rows built from recipientList, cleared at the start of each card reload so rows from
     * another card are not kept.
     */
    val recipientAccounts = ArrayList<RecipientAccountInfo>()
    val bankRecipientAccounts = ArrayList<RecipientAccountInfo>()
    val sourceCards = ArrayList<RecipientCardInfo>()
    /**
     * Scratch list of the latest response's codes and description, rewritten by every
     * addErrorMessage call.
     */
    val errorMessages = ArrayList<String>()

    /**
     * transferFundId selects the branch: a value equal to
     * TransferFundType.BANK_ACCOUNT.transferFundId takes the bank path, and any other value takes
     * the card path.
     */
    fun getDashBoardDetails(transferFundId:Int){

        val request = DashBoardDetailsRequest()
        val identifier = Identifier()
        // With selectedCard null, toString on the null value sends the text "null" as cardId.
        identifier.cardId = selectedCard?.cardExternalID.toString()
        request.identifier = identifier

        viewModelScope.launch {

            val dashBoardDetailsResponse =
                gatewayRepository.getDashBoardDetails(request, false)
            // isSuccessful covers only the transport; the business result is decided by the code
            // pair checked below.
            if (dashBoardDetailsResponse.isSuccessful) {
                // A successful response must carry both codes; a null one throws here and ends
                // this coroutine.
                val responseCode = dashBoardDetailsResponse.responseCode!!
                val responseDetailCode = dashBoardDetailsResponse.responseDetailCode!!

                //add the last error message to the list
                addErrorMessage(
                    responseCode,
                    responseDetailCode,
                    dashBoardDetailsResponse.responseDetailDescription
                )

                // Only the pair 0 and 0 counts as success; any other combination goes to the error
                // branch.
                if (responseCode == 0 && responseDetailCode == 0) {
                    // The false argument matches the one given to getDashBoardDetails above.
                    transferDetails = AppUtils.buildCardholderFeatures(dashBoardDetailsResponse,false)
                    if(transferFundId==TransferFundType.BANK_ACCOUNT.transferFundId){
                        if (transferDetails.bankTransferEnabled) {
                            // Bank lists are reset before the task is started, so a failed reload
                            // cannot leave another card's bank recipients on screen.
                            bankRecipientList = ArrayList()
                            bankRecipientAccounts.clear()
                            getBankTransferDetailsAsync()
                        } else {
                            bankTransferSuccess.value = Event(false)
                        }
                    }else {
                        // Card path: the fee request is only sent when the dashboard allows card
                        // transfers.
                        if (transferDetails.cardTransferEnabled) {
                            recipientList = ArrayList()
                            recipientAccounts.clear()
                            // A second coroutine; the outer one finishes without waiting for it,
                            // and both end if the ViewModel's scope is cancelled.
                            viewModelScope.launch {
                                //get the card transfer fee
                                val cardTransferDetailsRequest = CardTransferDetailsRequest()
                                val cardTransferIdentifier = CardTransferIdentifier()
                                cardTransferIdentifier.cardId = selectedCard?.cardExternalID.toString()
                                cardTransferDetailsRequest.identifier = cardTransferIdentifier

                                // processResponse turns the raw Retrofit call into a
                                // CardTransferDetailsResponse, whose isSuccessful and codes are
                                // then checked like the dashboard's.
                                val response =  gatewayRepository.processResponse(
                                    RetrofitServices.paymentApi.postCardToCardTransferDetails(
                                        cardTransferDetailsRequest,
                                        gatewayRepository.buildHeaders(false).toMutableMap()
                                    ), CardTransferDetailsResponse::class.java
                                )

                                if (response.isSuccessful) {
                                    val responseCode = response.responseCode!!
                                    val responseDetailCode = response.responseDetailCode!!

                                    //add the last error message to the list
                                    addErrorMessage(
                                        responseCode,
                                        responseDetailCode,
                                        response.responseDetailDescription
                                    )

                                    if (responseCode == 0 && responseDetailCode == 0) {

                                        // data and cardToCardTransferFee must both be present
                                        // here; a waived fee is stored as 0.0 instead of the
                                        // quoted fee.
                                        if(response.data!!.cardToCardTransferFee!!.feeWaiver){
                                            FeesAndAmountCalculations.amount = 0.0
                                        }else{
                                            FeesAndAmountCalculations.amount = response.data!!.cardToCardTransferFee?.fee!!
                                        }

                                        // With no recipients in the answer, recipientList stays
                                        // the empty list set above and recipientAccounts stays
                                        // empty, yet success is still posted.
                                        if(response.data?.recipients!=null)
                                        {
                                            recipientList = response.data?.recipients!!.toMutableList()
                                            response.data?.recipients!!.forEach { recipients ->
                                                val recipientAccountInfo = RecipientAccountInfo()
                                                recipientAccountInfo.paymentType = recipients.nickname
                                                recipientAccountInfo.recipient = recipients
                                                recipientAccountInfo.accNumber = if (recipients.accountNumber != null) {
                                                    // Keeps only the last four characters, so
                                                    // "1234567890" becomes "7890".
                                                    recipients.accountNumber!!.substring(recipients.accountNumber!!.length - 4)
                                                } else {
                                                    null
                                                }
                                                // One row per recipient, in the response's order,
                                                // with the nickname shown as paymentType.
                                                recipientAccounts.add(recipientAccountInfo)
                                            }
                                        }
                                        cardTransferSuccess.value = Event(true)
                                    } else {
                                        // The 50000 and 80001 pair is handed to
                                        // BundleArgsChecker.sendEvent together with errorMessage
                                        // instead of a text built here.
                                        if ((response.responseCode != null && response.responseCode == 50000) &&
                                            (response.responseDetailCode != null && response.responseDetailCode == 80001)
                                        ) {
                                            BundleArgsChecker.sendEvent("2131952658", errorMessage)
                                        } else {
                                            // If there is no error message in Details then show the message in top-level message field
                                            val responseMessage =
                                                response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(
                                                    0
                                                )?.message
                                            ?: response.data?.fault?.faultstring
                                            ?: buildErrorMessage(errorMessages)
                                            // Text comes from the first error's first detail
                                            // reason, else the first error's message, else the
                                            // fault string, else the codes and description just
                                            // stored by addErrorMessage.
                                            errorMessage.value = Event(responseMessage)
                                        }
                                    }
                                } else {
                                    // A transport failure skips addErrorMessage and shows the
                                    // response's errorMessage as text.
                                    val responseMessage = response.errorMessage.toString()
                                    errorMessage.value = Event(responseMessage)
                                }
                            }
                        } else {
                            // Card transfer disabled for this card; no fee request is sent.
                            cardTransferSuccess.value = Event(false)
                        }
                    }
                } else {
                    // Dashboard answered with a non-zero code pair; handled the same way as a
                    // failed card transfer answer.
                    if ((dashBoardDetailsResponse.responseCode != null && dashBoardDetailsResponse.responseCode == 50000) &&
                        (dashBoardDetailsResponse.responseDetailCode != null && dashBoardDetailsResponse.responseDetailCode == 80001)
                    ) {
                        BundleArgsChecker.sendEvent("2131952658", errorMessage)
                    } else {
                        // If there is no error message in Details then show the message in top-level message field
                        val responseMessage =
                            dashBoardDetailsResponse.data?.errors?.get(0)?.details?.get(0)?.reason
                                ?: dashBoardDetailsResponse.data?.errors?.get(0)?.message
                                ?: dashBoardDetailsResponse.data?.fault?.faultstring
                                ?: buildErrorMessage(errorMessages)
                        errorMessage.value = Event(responseMessage)
                    }
                }
            } else {
                // Transport failure: errorMessages is not refilled on this path, so this chain
                // ends with responseDetailDescription and then errorMessage, which must not be
                // null.
                val responseMessage =
                    dashBoardDetailsResponse.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: dashBoardDetailsResponse.data?.errors?.get(0)?.message
                        ?: dashBoardDetailsResponse.data?.fault?.faultstring
                        ?: dashBoardDetailsResponse.responseDetailDescription
                        ?: dashBoardDetailsResponse.errorMessage!!
                errorMessage.value = Event(responseMessage)
            }

        }

    }

    /**
     * Loads the selected card's bank transfer details (fee and saved bank recipients) through
     * CardToBankTransferDetailsTask.
     */
    private fun getBankTransferDetailsAsync() {
        // The task is given this ViewModel and runs in viewModelScope, so it is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch { CardToBankTransferDetailsTask(this@TransferCardSelectionViewModel).load() }
    }

    /**
     * The shorter form of CardToBankTransferDetailsTask (recipients without the fee); the caller
     * uses the task. Bank recipients are assigned directly, so a success with no recipients leaves
     * bankRecipientList null rather than empty. The response codes are not checked here.
     */
    private fun getBankTransferDetailsWithoutFee() {
        viewModelScope.launch {
            val bankTransferDetailsRequest = BankTransferDetailsRequest()
            val bankTransferIdentifier = BankTransferIdentifier()
            bankTransferIdentifier.cardId = selectedCard?.cardExternalID.toString()
            bankTransferDetailsRequest.identifier = bankTransferIdentifier

            val response = gatewayRepository.processResponse(
                RetrofitServices.paymentApi.postCardToBankTransferDetails(
                    bankTransferDetailsRequest,
                    gatewayRepository.buildHeaders(false).toMutableMap()
                ), BankTransferDetailsResponse::class.java
            )

            if (response.isSuccessful) {
                bankRecipientList = response.data?.recipients?.toMutableList()
                bankTransferSuccess.value = Event(true)
            } else {
                // Failures here go to bankErrorMessage, not to errorMessage.
                bankErrorMessage.value = Event(response.errorMessage.toString())
            }
        }
    }

    /**
     * Called once the transfer details of the selected card have loaded: the selection screen
     * can be used again, so loading ends.
     */
    fun doAuthentication(showProgress: Boolean) {
        // isLoading takes the argument as given: true turns loading on and false turns it off.
        isLoading.value = showProgress
    }

    // Records the response codes, then the detail description when one is present
    fun addErrorMessage(
        responseCode: Int, responseDetailCode: Int, detailDescription: String?
    ) {
        // errorMessages is cleared first, so buildErrorMessage sees only this call's entries.
        errorMessages.clear()
        // The codes go in before the description, so a non-empty description always ends up last
        // in the list.
        BundleArgsChecker.addErrorCodes(errorMessages, responseCode, responseDetailCode)
        if (!detailDescription.isNullOrEmpty()) {
            errorMessages.add(detailDescription)
        }
    }
}
