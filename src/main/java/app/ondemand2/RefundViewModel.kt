/*
 * Keeps the refund screen's state as LiveData and sends the refund transfer. FetchDefaultAccounts
 * and FetchPaymentTypes read repository and recipientCompany from it and post to its loaded and
 * error events, while their data goes to SessionState. transferRefund checks the selected account,
 * builds the request in viewModelScope through buildRefundRequest and turns the response codes
 * into transferSuccess or errorResourceEvent.
 */
package app.ondemand2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.PaymentMethodType
import app.json.RetrofitServices
import account.AccountInfo
import app.model.CardItemModel
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.refund.RefundTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.refund.RefundTransferResponse
import kotlinx.coroutines.launch

class RefundViewModel(
    gatewayRepository: GatewayRepository
) : ViewModel() {

    /** Gateway repository used for the requests. */
    val repository: GatewayRepository = gatewayRepository

    /** Live events for loading default accounts. */
    val defaultAccountsLoaded = MutableLiveData<Event<Unit>>()
    /**
     * Carries errorMessage as text when FetchDefaultAccounts fails; the loaded event carries
     * nothing because the accounts go to SessionState.accountsOld.
     */
    val defaultAccountsError = MutableLiveData<Event<String>>()

    /** Live events for loading payment types. */
    val paymentTypesLoaded = MutableLiveData<Event<Unit>>()
    val paymentTypesError = MutableLiveData<Event<String>>()

    /** Error/status events for UI. */
    val generalError = MutableLiveData<Event<String>>()
    val messageEvent = MutableLiveData<Event<String>>()
    val validationPassed = MutableLiveData<Event<Unit>>()

    /** Set once a transfer is attempted. */
    val isSubmitting = MutableLiveData<Boolean>(false)

    val refundRequested = MutableLiveData<Event<Unit>>()
    val completionEvent = MutableLiveData<Event<Unit>>()

    // Amounts
    val amount = MutableLiveData("0.00")
    val feeAmount = MutableLiveData("0.00")
    val discountAmount = MutableLiveData("0.00")
    val taxAmount = MutableLiveData("0.00")
    val netAmount = MutableLiveData("0.00")

    // Summary
    val summaryState = MutableLiveData<AccountInfo>()

    // ----- Forms/Selection State -----
    val selectedAccount = MutableLiveData<RecipientAccount?>()
    val selectedPaymentType = MutableLiveData<Int>()

    val isLoading = MutableLiveData(false)
    val accountInvalid = MutableLiveData<Boolean>()

    val transferSuccess = MutableLiveData<Event<Unit>>()
    val errorResourceEvent = MutableLiveData<Event<Int>>()
    /**
     * Set to -401 and posted through errorResourceEvent when the transfer reports Unauthorized;
     * this class assigns it nowhere else.
     */
    var errorCode = -1
    /**
     * Holds the description for detail codes 630012 and 630014, whose event carries the raw code
     * instead of a string resource, so observers read the text here.
     */
    var errorDetail = ""

    /**
     * Supplies divisionKey and organizationKey to the transfer request and divisionId to
     * FetchDefaultAccounts; a null company leaves those request keys null.
     */
    var recipientCompany: RecipientCompany? = null
    var preferenceAccount: RecipientPreferenceAccount? = null
    private val requestCode = 74004

    // Flags
    var hasPendingRefund = false
    var sendSameDay = false
    var isFirstLoad = true

    /**
     * Must be assigned before buildRefundRequest runs, since reading an unset lateinit property
     * throws; it supplies the source transfer and payment type keys.
     */
    lateinit var transactionData: TransactionData
    val refundSummary = CardItemModel()
    var amountText: String? = null
    // The account hint is shown for an invalid account only while this is true
    val isErrorCheckEnabled = MutableLiveData(true)

    init {
        summaryState.value = AccountInfo()
        accountInvalid.value = false
    }

    /**
     * Net is amount minus fee minus discount, each rounded first; tax is not subtracted. Null
     * counts as 0, but text that does not parse as a float throws. For amount 10.00, fee 1.50 and
     * discount 0.25 the result is 8.25.
     */
    fun updateNetAmount() {
        netAmount.value = AppConstants.AppUtils.formatCurrency(
            AppConstants.AppUtils.roundToTwoDecimals(amount.value?.toFloat() ?: 0f) -
                    AppConstants.AppUtils.roundToTwoDecimals(feeAmount.value?.toFloat() ?: 0f) -
                    AppConstants.AppUtils.roundToTwoDecimals(discountAmount.value?.toFloat() ?: 0f),
            // bare, as the other amounts: the refund screen and the confirmation put the "$" before it
            stripSymbols = true
        )
    }

// ----- Utility Functions -----

    fun resetAmounts() {
        // Clears fee, discount and tax but leaves amount and netAmount alone; call updateNetAmount
        // afterwards if the net should follow.
        feeAmount.value = "0.00"
        discountAmount.value = "0.00"
        taxAmount.value = "0.00"
        refundSummary.feeAmount = feeAmount.value
        refundSummary.discountAmount = discountAmount.value
        refundSummary.taxAmount = taxAmount.value
    }

    fun transferRefund() {
        isSubmitting.value = true

        // An unselected account throws here; a selected one without an account number only raises
        // accountInvalid and sends nothing.
        if (selectedAccount.value!!.accountNumber != null) {

            accountInvalid.value = false
            isLoading.value = true

            viewModelScope.launch {

                val refundRequest = buildRefundRequest()
                val headersMap = repository.buildHeaders(
                    false
                ).toMutableMap()
                // The response codes are read only when isSuccessful is true; otherwise
                // errorMessage alone decides the event.
                val response = repository.processResponse(
                    call = RetrofitServices.RequestParams.refundTransfer<RefundTransferRequest>(
                        request = refundRequest,
                        headersMap = headersMap
                    ),
                    clazz = RefundTransferResponse::class.java
                )
                // Update UI with the current state of the request
                if (response.isSuccessful) {

                    // Success needs both codes at 0 and the same-day cut-off needs code 50 with
                    // detail 400025; any other pair falls through to the detail-code mapping, so
                    // detail 0 with another response code ends as the common error.
                    when {
                        // Success case
                        (response.responseCode == 0 && response.responseDetailCode == 0) -> {
                            transferSuccess.value = Event(Unit)
                        }

                        // Same-day ACH cut-off error
                        (response.responseCode == 50 && response.responseDetailCode == 400025) -> {
                            errorResourceEvent.value = Event(R.string.same_day_ach_cutoff)
                        }

                        // Check against error detail code to extract response detail description
                        else -> when (response.responseDetailCode) {
                            62017, 62018 -> errorResourceEvent.value = Event(R.string.cashOutTimeoutErrorMsg)
                            4607 -> errorResourceEvent.value = Event(R.string.cashOutPerTransactionLimits)
                            4605 -> errorResourceEvent.value = Event(R.string.cashOutMonthTransactionLimits)
                            // These post the detail code itself rather than a string resource id
                            // and keep the description in errorDetail, falling back to the error
                            // message text when it is null.
                            630012, 630014 -> {
                                errorDetail = response.responseDetailDescription ?: response.errorMessage.toString()
                                errorResourceEvent.value = Event(response.responseDetailCode!!)
                            }
                            else -> errorResourceEvent.value = Event(R.string.cashOutCommonError)
                        }
                    }
                } else {
                    // Only the exact message Unauthorized maps to -401; any other failure,
                    // including a null message, posts the common error.
                    if (response.errorMessage == "Unauthorized") {
                        errorCode = -401
                        errorResourceEvent.value = Event(errorCode)
                    } else {
                        errorResourceEvent.value = Event(R.string.cashOutCommonError)
                    }
                }
            }

        } else {
            accountInvalid.value = true
        }
    }

    var isAchOrSameDay = false

    /**
     * Construct a RefundTransferRequest from screen state.
     */
    fun buildRefundRequest(): RefundTransferRequest {
        return RefundTransferRequest().apply {
            divisionKey = recipientCompany?.divisionKey
            organizationKey = recipientCompany?.organizationKey
            sourcePayoutTransferKey = transactionData.payoutTransferKey
            sourcePaymentTypeKey = transactionData.paymentTypeKey
            recipientAccountKey = selectedAccount.value?.recipientAccountKey
            paymentTypeKey = selectedAccount.value?.paymentTypeId
            // sendSameDay is sent only when isAchOrSameDay is true and the selected account's type
            // is ACH or same-day ACH, otherwise null; an ACH account with sendSameDay false sends
            // false, while another type sends null.
            isSameDayAch = if(isAchOrSameDay) {
                if ((selectedAccount.value?.paymentTypeId == PaymentMethodType.ACH.paymentTypeKey) ||
                        (selectedAccount.value?.paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey)
                ) sendSameDay else null
            } else null
        }
    }
}
