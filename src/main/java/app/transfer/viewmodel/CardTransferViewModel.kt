/*
 * Holds the form state for a card transfer and checks it as it changes. The init block subscribes
 * validators to the name, number, expiry and amount LiveData, so each new value sets or clears an
 * error resource id; while validationEnabled is false, every validator clears its error instead.
 * performCardTransfer copies the current field values into a CardTransferRequest and hands it to
 * PerformCardTransferTask in viewModelScope, after setting isLoading. addError rebuilds
 * errorMessages from a code pair plus optional text.
 */
package app.transfer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer.CardTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.Recipients
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class CardTransferViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    val cardTransferSuccess: MutableLiveData<Event<Unit?>> = MutableLiveData()
    val cardTransferError: MutableLiveData<Event<String?>> = MutableLiveData()

    var selectedRecipientCard: RecipientCardInfo? = null
    var recipients: Recipients? = null
    var recipientName: String? = null
    var recipientAccounts: ArrayList<Recipients>? = null
    var availableRecipientAccounts: ArrayList<RecipientCardInfo>? = null
    var manualSelection: String? = null
    val cardName = MutableLiveData<String>()
    val cardNumber = MutableLiveData<String>()
    val amount = MutableLiveData<String>()
    val loadSuccess = MutableLiveData<Event<Unit?>>()
    val loadError = MutableLiveData<Event<String?>>()
    val saveSuccess = MutableLiveData<Event<Unit?>>()
    val saveError = MutableLiveData<Event<String?>>()

    val message = MutableLiveData<String>()
    val expiryDate = MutableLiveData<String>()

    val isLoading = MutableLiveData<Boolean>()

    val cardNumberError = MutableLiveData<Int?>()
    val cardNameError = MutableLiveData<Int?>()
    val expiryError = MutableLiveData<Int?>()
    val validationEnabled = MutableLiveData<Boolean>()
    val amountError = MutableLiveData<Int?>()
    var reference: String = ""
    var nameRequired = false
    val nonDigitPattern = "[^\\d]".toRegex()

    val errorMessages = arrayListOf<String>()

    val canSubmit = MutableLiveData<Boolean>(false)

    init {
        amount.value = ""
        // This must be set before the observers are added. observeForever delivers the amount
        // value set just above at once, and validateAmount reads validationEnabled.value with !!,
        // so a null here would throw during construction.
        validationEnabled.value = false
        cardName.observeForever { s -> run { validateCardName(s) } }
        cardNumber.observeForever { s -> run { validateCardNumber(s) } }
        expiryDate.observeForever { s -> run { validateExpiry(s) } }
        amount.observeForever { s -> run { validateAmount(s) } }
    }

    /**
     * The list is cleared first, so it only reflects the latest code pair. The errorString text
     * goes after whatever addErrorCodes adds, and null or empty text adds nothing.
     */
    fun addError(code: Int, detailCode: Int, errorString: String?) {
        errorMessages.clear()
        BundleArgsChecker.addErrorCodes(errorMessages, code, detailCode)
        if (!errorString.isNullOrEmpty()) {
            errorMessages.add(errorString)
        }
    }

    /**
     * The request is built synchronously. The launched task runs later in viewModelScope, so it is
     * cancelled if the view model is cleared.
     */
    fun performCardTransfer() {
        isLoading.value = true
        val transferRequest = CardTransferRequest()
        val identifier = Identifier()
        identifier.cardId = selectedRecipientCard?.cardExternalID.toString()
        transferRequest.identifier = identifier
        transferRequest.recipientLastName = cardName.value.toString()
        // Only digits are kept, so "1234 5678 9012 3456" is sent as "1234567890123456".
        transferRequest.cardNumber = cardNumber.value.toString().filter { it.isDigit() }
        // An amount that formats to an empty string is sent as 0.0 instead of being parsed.
        transferRequest.amount = AppUtils.formatAmountString(amount.value ?: "").run {
            if (isNotEmpty()) toDouble() else 0.0
        }
        // Both memos get the same trimmed text. They stay unset only while message has never been
        // given a value; an empty string still sets them.
        if (message.value != null) {
            transferRequest.sourceMemo = message.value?.trim().toString()
            transferRequest.destinationMemo = message.value?.trim().toString()
        }
        viewModelScope.launch { PerformCardTransferTask(this@CardTransferViewModel, transferRequest).perform() }
    }

    fun validateAmount(s: String) {
        s.run {
            AppUtils.formatAmountString(this).run {
                if (validationEnabled.value!!) {
                    when {
                        isEmpty() -> {
                            amountError.value = R.string.required
                        }
                        length > 1 && toDouble() > 0 -> {
                            amountError.value = null
                        }
                        else -> {
                            amountError.value = R.string.amount_field_error
                        }
                    }
                } else amountError.value = null
            }
        }
    }

    fun validateCardNumber(s: String) {
        s.run {
            // Only whitespace is removed before the length check, so "1234 5678 9012 3456" counts
            // 16 characters and passes, while 15 or 17 fail with error_card_number.
            if (validationEnabled.value!!) {
                val pat = Pattern.compile("\\s")
                val m = pat.matcher(this)
                val cardString = m.replaceAll("")
                when {
                    cardString.isEmpty() -> {
                        cardNumberError.value = R.string.required

                    }
                    cardString.length != 16 -> {
                        cardNumberError.value = R.string.error_card_number
                    }
                    else -> {
                        cardNumberError.value = null
                    }
                }
            } else {
                cardNumberError.value = null
            }
        }
    }

    fun validateCardName(s: String) {
        s.run {
            if (validationEnabled.value!!) {
                if (isEmpty()) cardNameError.value = R.string.required
                else cardNameError.value = null
            } else cardNameError.value = null
        }
    }

    fun validateExpiry(s: String) {
        s.run {
            // Expiry is checked only when nameRequired is also true; otherwise its error is
            // cleared even for an empty value.
            if (validationEnabled.value!! && nameRequired) {
                when {
                    isEmpty() -> {
                        expiryError.value = R.string.required

                    }
                    else -> {
                        expiryError.value = null
                    }
                }
            } else {
                expiryError.value = null
            }
        }
    }

}
