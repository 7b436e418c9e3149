/*
 * Holds the state for a screen that sets up card-to-savings transfers: LiveData fields feed the
 * UI, while the loaded AutoTransferResponse is turned into one CardToSavings row per entry in
 * transferTypes. Gateway calls run in viewModelScope, and each successful reply first has its
 * codes and description collected into errorMessages. After that, a code pair of 0/0 updates
 * state, 50000/80001 sends a fixed event to errorMessage, and any other pair posts a message built
 * from the reply. transferTypes must be assigned before rows are built, and the CVV field is
 * checked on every change through an observer set up in init.
 */
package autotransfer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autotransfer2.CardToSavings
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferResponse
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.TransferConfiguration
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsDetailsRequest
import model.transfer.TransferType
import kotlinx.coroutines.launch

class CardToSavingsViewModel(
    val gatewayRepository: GatewayRepository
): ViewModel() {

    var isRefreshing = false
    var isSubmitting = false
    /**
     * Rebuilt from scratch by buildTransferItems, which clears it first so a repeated load does
     * not append duplicate rows; items returns this same list object.
     */
    val transferItems: MutableList<CardToSavings> = mutableListOf()
    /** The transfer rows under the name the error dialog uses. */
    val items: MutableList<CardToSavings> get() = transferItems
    /** Existing transfers are being edited (and can all be cancelled), rather than set up anew. */
    val isAllCancel: Boolean get() = hasExistingTransfers.value == true


    val cvvRequired = MutableLiveData<Boolean>(false)
    val cvvInput = MutableLiveData<String>()
    val cvvError = MutableLiveData<Int?>()
    val selectedCard = MutableLiveData<RecipientCardInfo>()
    val autoTransferLoaded = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String?>>()
    val savingsDetailsUpdated = MutableLiveData<Event<Unit>>()
    /**
     * Set only by a 0/0 reply to getSavingsDetails and stays null until then.
     */
    var savingsAccountNumber : String? = null
    /**
     * Nothing shown here clears this list, so buildErrorMessage also sees entries added by earlier
     * replies.
     */
    val errorMessages: ArrayList<String> = arrayListOf()


    /**
     * Replaced by ExistingAutoTransfersFetcher on a 0/0 reply and read by buildTransferItems.
     */
    var autoTransferResponse = AutoTransferResponse()
    /**
     * After buildTransferItems runs, this holds the configuration used for the last row built.
     */
    var transferConfiguration = TransferConfiguration()

    /**
     * Reading it before it is assigned, for example by calling buildTransferItems too early,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var transferTypes: List<String>

    val isLoading = MutableLiveData<Boolean>()
    val hasExistingTransfers = MutableLiveData<Boolean>(false)
    val isValidCvv = MutableLiveData<Boolean?>(false)
    val isEditable = MutableLiveData<Boolean?>(false)
    var pendingIndex = 0

    val validationFailed  = MutableLiveData<Boolean>(false)

    /**
     * Submitted as it stands by submitAutoTransfer, so callers must fill it in beforehand.
     */
    var autoTransferUpdateRequest = AutoTransferUpdateRequest()



    init {
        // observeForever is not tied to a lifecycle, so validateCvv runs on every value set on
        // cvvInput for as long as this object lives.
        cvvInput.observeForever { cvv ->
            validateCvv(cvv)
        }
    }
    fun addErrorMessage(
        responseCode: Int,
        responseDetailCode: Int,
        message: String?
    ) {
        // Codes are passed to addErrorCodes first, so they come before any description in the
        // list.
        BundleArgsChecker.addErrorCodes(
            errorMessages,
            responseCode,
            responseDetailCode
        )
        // A null or empty description adds nothing, so the list only grows from the addErrorCodes call in
        // that case.
        if (message?.isNotEmpty() == true) {
            errorMessages.add(message)
        }
    }
    fun getSavingsDetails() {
        val request = TransferSavingsDetailsRequest()
        val identifier = TransferIdentifier()
        // With no card selected, cardId stays null and the request is still sent.
        identifier.cardId = selectedCard.value?.cardExternalID
        request.identifier = identifier
        viewModelScope.launch {
            val response = gatewayRepository.getTransferSavingsDetails(request)

            when (response.isSuccessful) {
                true -> {
                    // The !! operators make a successful reply that lacks either code throw here.
                    addErrorMessage(
                        response.responseCode!!,
                        response.responseDetailCode!!,
                        response.responseDetailDescription
                    )
                    if (response.responseCode == 0 && response.responseDetailCode == 0) {
                        savingsAccountNumber = response.data?.id
                        savingsDetailsUpdated.value = Event(Unit)
                    } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                        BundleArgsChecker.sendEvent("2131952658", errorMessage)
                    } else {
                        // Falls back in turn from the first error's first detail reason to the
                        // first error's message, then the fault string, then the joined
                        // errorMessages; getOrNull keeps empty lists from throwing.
                        val errorMsg = response.data?.errors?.getOrNull(0)?.details?.getOrNull(0)?.reason
                            ?: response.data?.errors?.getOrNull(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: AppUtils.buildErrorMessage(errorMessages)
                        errorMessage.value = Event(errorMsg)
                    }
                }
                false -> {
                    // Uses the same chain as above, but ends with the detail description and then
                    // errorMessage, whose !! throws if every earlier value is null.
                    val errorMsg = response.data?.errors?.getOrNull(0)?.details?.getOrNull(0)?.reason
                        ?: response.data?.errors?.getOrNull(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: response.responseDetailDescription
                        ?: response.errorMessage!!
                    errorMessage.value = Event(errorMsg)
                }
            }
        }
    }

    fun buildTransferItems() {
        transferItems.clear()

        // The row id is the position plus 4, so the first type gets id 4 and the third gets id 6;
        // the id picks which configuration field is read.
        transferTypes.forEachIndexed { index, transferType ->
            val transferId = index + 4
            // A fresh default configuration is used when no id matches or the matched field is
            // null.
            transferConfiguration = TransferConfiguration()

            // Get correct configuration based on transfer type
            val config = when (transferId) {
                TransferType.PayloadTransfer.id ->
                    autoTransferResponse.data?.cardToSavingsTransferConfiguration?.payLoadTransfer
                TransferType.FirstOfTheMonth.id ->
                    autoTransferResponse.data?.cardToSavingsTransferConfiguration?.firstDayLoadTransfer
                TransferType.FifMonth.id ->
                    autoTransferResponse.data?.cardToSavingsTransferConfiguration?.month15LoadTransfer
                else -> null
            } ?: transferConfiguration

            transferConfiguration = config

            // Extract values ONCE from the config
            val rowNumber = config.rowNumber
            // A missing unit defaults to "$", and the amount stays null when the configuration has
            // none.
            val amountUnit = config.amountUnit ?: "$"
            val amountValue = config.amount?.let { AppUtils.formatCurrency(it, stripSymbols = true) }

            // A row counts as active and default only when its configuration carries a rowNumber,
            // and every row except the last shows a border.
            transferItems.add(
                CardToSavings(
                    transferType = transferType,
                    transferId = transferId,
                    rowNumber = rowNumber,
                    isActive = rowNumber != null,
                    isDefault = rowNumber != null,
                    amount = amountValue,
                    priority = config.priority,
                    position = index,
                    amountUnit = amountUnit,
                    isShowBorder = index != transferTypes.size - 1 // Don't show border on the last item
                )
            )
        }
    }

    //Submit auto transfer
    fun submitAutoTransfer() {
        // Only page number 1 submits; any other value sets validationFailed and makes no gateway
        // call.
        when (SessionState.getPageNumber) {
            1 -> {
                val request = autoTransferUpdateRequest
                viewModelScope.launch {
                    UpdateAutoTransferDetailsCoroutine(this@CardToSavingsViewModel, request).update()
                }
            }
            else -> validationFailed.value = true
        }
    }

    fun validateCvv(cvv: String) {
        // cvvRequired starts as false, so !! throws only if null is set on it later.
        if (cvvRequired.value!!) {
            when {
                cvv.isEmpty() -> cvvError.value = com.belrarix.rapidpay.R.string.required
                // For example, "12" has length 2 and gets cv2error, an empty value gets required,
                // and "123" clears the error.
                cvv.length != 3 -> cvvError.value = com.belrarix.rapidpay.R.string.cv2error
                else -> cvvError.value = null
            }
        } else {
            cvvError.value = null
        }
    }

}
