/*
 * Holds the form state for creating, editing or deleting one automatic transfer, to either a card
 * or a bank account, and turns it into one AutoTransferUpdateRequest. Each input field is a
 * LiveData observed from init, so every change re-runs that field's validator and, for a stored
 * transfer, recomputes isUnchanged against baseConfiguration. transferType, transferResponse and
 * selectedTransfer must be set before submitForm runs. submitForm validates the fields of the
 * chosen payment method and then calls sendUpdateRequest. That call either builds one new or
 * updated entry, or, when isExistingTransfer is set, resends every stored configuration with the
 * selected one marked "D" and the priorities after it moved down.
 */
package autotransfer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferResponse
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.TransferConfiguration
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import kotlinx.coroutines.launch
import model.transfer.BankAccountType
import model.transfer.LoadSchedule
import model.transfer.PaymentMethod
import java.util.Locale
import java.util.regex.Pattern
import app.autotransfer2.AutoMainTransfer
import app.util2.AppConstants.AppUtils

class AutoTransferEditViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    val validationEnabled = MutableLiveData(false)
    val holderName = MutableLiveData<String>()
    val cardNumber = MutableLiveData<String>()
    val routingNumber = MutableLiveData<String>()
    val accountOwnerName = MutableLiveData<String>()
    val accountNumber = MutableLiveData<String>()
    val confirmAccountNumber = MutableLiveData<String>()
    val accountType = MutableLiveData<String>()
    val cvv = MutableLiveData<String>()
    val amount = MutableLiveData<String>()
    val holderNameError = MutableLiveData<Int?>()
    val cardNumberError = MutableLiveData<Int?>()
    val isTransferLoaded = MutableLiveData(false)
    val cvvError = MutableLiveData<Int?>()
    val recipientCard = MutableLiveData<RecipientCardInfo?>()
    val closeEvent = MutableLiveData<Event<Unit>>()
    val messageEvent = MutableLiveData<Event<String>>()
    val doneEvent = MutableLiveData<Event<Unit>>()
    val typeOptions = ArrayList<String>()
    /**
     * Last loaded response. nextTransferId reads its lists, and updateConfigurationStatuses edits
     * its entries in place and then hands those same list objects to the request.
     */
    var transferResponse = AutoTransferResponse()
    var selectedTransfer: AutoMainTransfer? = null
    val currencyPrefix = MutableLiveData("$")
    val formattedAmount = MutableLiveData("0.00")
    val transactionCategory = MutableLiveData(LoadSchedule.Payroll.type)
    val isSubmitting = MutableLiveData<Boolean>()
    /**
     * Reference values that refreshUnchanged compares against. It is a val, so callers fill its
     * fields in place rather than replacing it.
     */
    val baseConfiguration = TransferConfiguration()
    /**
     * This value is written to frequencyDays of the request and compared with
     * baseConfiguration.frequencyDays.
     */
    val transferId = MutableLiveData<Int?>(null)
    private var maxId = 0
    var isExistingTransfer = false
    val isSaving = MutableLiveData<Boolean>()
    val isDeleteAllowed = MutableLiveData(false)
    val accountOwnerNameError = MutableLiveData<Int?>()
    val routingNumberError = MutableLiveData<Int?>()
    val accountTypeError = MutableLiveData<Int?>()
    var accountTypeValue: String? = null

    val accountNumberError = MutableLiveData<Int?>()
    val confirmAccountNumberError = MutableLiveData<Int?>()
    val isUnchanged = MutableLiveData(true)
    val isValidated = MutableLiveData(false)
    val nonDigitRegex = "[^\\d]".toRegex()
    val isBlocked = MutableLiveData(false)
    /**
     * Holds a PaymentMethod id as text. submitForm and sendUpdateRequest call toInt on it, so it
     * must be set and numeric before either runs.
     */
    lateinit var transferType: String

    init {
        // Recomputes isUnchanged only when editing a stored transfer, that is, when
        // selectedTransfer has an autoTransferDetail; for a new transfer isUnchanged keeps its
        // last value. The result is true only if every compared field equals baseConfiguration,
        // and reading transferType here throws if it is still uninitialized.
        fun refreshUnchanged() {
            if (selectedTransfer?.autoTransferDetail != null) {

                // Locale.ENGLISH keeps the decimal point regardless of device locale, so a stored
                // 25.5 becomes "25.50" and can match the formattedAmount text.
                val originalAmount = String.format(Locale.ENGLISH, "%.2f", baseConfiguration.amount)
                val isAccountTransfer = transferType == PaymentMethod.BANK_ACCOUNT.id.toString()

                val currencies = currencyPrefix
                val newAmount = formattedAmount
                val transferId = this.transferId
                val frequencies = transactionCategory
                val isNotChanged = isUnchanged

                // Bank transfers compare the account fields and card transfers compare the card
                // number and name; both compare frequency, frequencyDays, amount and currency.
                if (isAccountTransfer) {
                    val newRouting = routingNumber.value.orEmpty()
                    val routingChanged = baseConfiguration.accountName != newRouting
                    val newAccountName = accountOwnerName.value.orEmpty()
                    val accountNameChanged = baseConfiguration.routingNumber != newAccountName
                    val newAccountNumber = accountNumber.value.orEmpty()
                    val accountNumberChanged =
                        baseConfiguration.bankAccountNumber != newAccountNumber
                    val newAccountType = accountType.value.orEmpty()
                    val accountTypeCodeChanged = baseConfiguration.accountType != newAccountType
                    val frequencyTypeChanged =
                        baseConfiguration.frequencyType != frequencies.value
                    val frequencyDaysChanged = baseConfiguration.frequencyDays != transferId.value
                    val formattedAmountChanged = originalAmount != newAmount.value
                    val amountUnitChanged = baseConfiguration.amountUnit != currencies.value
                    isNotChanged.value =
                        !routingChanged && !accountNameChanged && !accountNumberChanged
                                && !accountTypeCodeChanged && !frequencyTypeChanged
                                && !frequencyDaysChanged && !formattedAmountChanged && !amountUnitChanged

                } else {
                    // Whitespace is stripped first, so a typed "4111 1111 1111 1111" matches a
                    // stored "4111111111111111"; a null field compares as "".
                    val cardNumberChanged =
                        baseConfiguration.recipientCardNumber != cardNumber.value?.let {
                            Pattern.compile("\\s").matcher(it).replaceAll("")
                        }.orEmpty()
                    val nameChanged =
                        baseConfiguration.recipientLastName != holderName.value.orEmpty()
                    val frequencyTypeChanged = baseConfiguration.frequencyType != frequencies.value
                    val frequencyDaysChanged = baseConfiguration.frequencyDays != transferId.value
                    val formattedAmountChanged = originalAmount != newAmount.value
                    val amountUnitChanged = baseConfiguration.amountUnit != currencies.value
                    isNotChanged.value =
                        !cardNumberChanged && !nameChanged && !frequencyTypeChanged && !frequencyDaysChanged && !formattedAmountChanged && !amountUnitChanged
                }
            }
        }

        // observeForever keeps these observers active without a lifecycle owner. Each edit
        // refreshes isUnchanged and re-validates, but validators only raise errors once
        // validationEnabled is true.
        holderName.observeForever {
            refreshUnchanged()
            it?.let { name -> validateHolderName(name) }
        }
        cardNumber.observeForever {
            refreshUnchanged()
            validateCardNumber(it)
        }
        // cvv and confirmAccountNumber take no part in the comparison, so their observers only
        // re-validate.
        cvv.observeForever {
            validateCvv(it)
        }
        routingNumber.observeForever {
            refreshUnchanged()
            it?.let { routing -> validateRoutingNumber(routing) }
        }
        accountNumber.observeForever {
            refreshUnchanged()
            it?.let { number -> validateAccountNumber(number) }
        }
        confirmAccountNumber.observeForever {
            validateConfirmAccountNumber(it)
        }
        accountOwnerName.observeForever {
            refreshUnchanged()
            it?.let { name -> validateAccountOwnerName(name) }
        }
        accountType.observeForever {
            refreshUnchanged()
            it?.let { type -> validateAccountType(type) }
        }
        // These four LiveData already hold a value, and observeForever delivers an existing value
        // at once, so these observers run during init before transferType can be set; the
        // isInitialized check keeps them from reading it.
        formattedAmount.observeForever { if (::transferType.isInitialized) refreshUnchanged() }
        currencyPrefix.observeForever { if (::transferType.isInitialized) refreshUnchanged() }
        transferId.observeForever { if (::transferType.isInitialized) refreshUnchanged() }
        transactionCategory.observeForever { if (::transferType.isInitialized) refreshUnchanged() }
    }

    /**
     * Returns one more than the highest priority across the card, bank and four savings
     * configurations. For example, card priorities 1 and 3, bank priority 2 and a payLoad priority
     * of 4 give 5.
     */
    private fun nextTransferId(doc: AutoTransferResponse): Int {
        // Check cardToCardTransferConfiguration list
        doc.data?.cardToCardTransferConfiguration?.forEach { transfer ->
            if (transfer.priority!! > maxId) maxId = transfer.priority!!
        }

        // Check cardToBankTransferConfiguration list
        doc.data?.cardToBankTransferConfiguration?.forEach { transfer ->
            if (transfer.priority!! > maxId) maxId = transfer.priority!!
        }

        // Check cardToSavingsTransferConfiguration object
        val card2Savings = doc.data?.cardToSavingsTransferConfiguration

        // Get the saving transfers with defaults if null
        val allSavings: List<TransferConfiguration> = listOf(
            card2Savings?.payLoadTransfer ?: TransferConfiguration(),
            card2Savings?.otherLoadTransfer ?: TransferConfiguration(),
            card2Savings?.firstDayLoadTransfer ?: TransferConfiguration(),
            card2Savings?.month15LoadTransfer ?: TransferConfiguration()
        )

        // Check priorities in saving transfers
        allSavings.forEach { t ->
            t.priority?.let {
                if (it > maxId) maxId = it
            }
        }

        return maxId + 1 // Return the next available priority
    }

    /**
     * Turns on validation first, so the validators below actually set errors. A request is only
     * sent when none of the checked errors is set, isTransferLoaded is false and
     * updateDeleteAllowed leaves isDeleteAllowed false.
     */
    fun submitForm() {
        validationEnabled.value = true
        // toInt throws if transferType is not a number. Any id other than PayCard takes the bank
        // path.
        when (transferType.toInt()) {
            PaymentMethod.PayCard.id -> {
                validateHolderName(holderName.value ?: "")
                validateCardNumber(cardNumber.value ?: "")
                validateCvv(cvv.value ?: "")
                isValidated.value = true
                if (holderNameError.value == null && cardNumberError.value == null && cvvError.value == null) {

                    if (!isTransferLoaded.value!!) {
                        isSaving.value = true
                        // For category "D" with no transferId, isDeleteAllowed becomes true and
                        // sendUpdateRequest is skipped, while isSaving stays true.
                        transactionCategory.value?.let { updateDeleteAllowed(it) }
                        if (!isDeleteAllowed.value!!) {
                            sendUpdateRequest()
                        }
                    }
                }
            }

            else -> {
                // The bank path also requires a CVV. validateAccountType reads accountTypeValue
                // rather than the accountType LiveData.
                validateRoutingNumber(routingNumber.value ?: "")
                validateAccountNumber(accountNumber.value ?: "")
                validateConfirmAccountNumber(confirmAccountNumber.value ?: "")
                validateAccountOwnerName(accountOwnerName.value ?: "")
                validateAccountType(accountTypeValue ?: "")
                validateCvv(cvv.value ?: "")
                isValidated.value = true
                if (routingNumberError.value == null && accountNumberError.value == null && confirmAccountNumberError.value == null && accountOwnerNameError.value == null && cvvError.value == null) {
                    if (!isTransferLoaded.value!!) {
                        isSaving.value = true
                        transactionCategory.value?.let { updateDeleteAllowed(it) }
                        if (!isDeleteAllowed.value!!) {
                            sendUpdateRequest()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds and sends the request only while SessionState.pageNumber is 1; on any other page
     * nothing is built and only isBlocked is raised.
     */
    fun sendUpdateRequest() {

        if (SessionState.pageNumber == 1) {
            isSubmitting.value = true
            val updateRequest = AutoTransferUpdateRequest()
            // The card id comes from recipientCard, so without a recipient card the identifier
            // carries a null cardId.
            updateRequest.identifier = Identifier().apply {
                cardId = recipientCard.value?.cardExternalID
            }
            updateRequest.cvv = cvv.value

            when (transferType.toInt()) {
                PaymentMethod.BANK_ACCOUNT.id -> {
                    // For a stored transfer, the full set of configurations is resent with the
                    // selected bank entry marked "D"; passing true targets the bank list.
                    if (isExistingTransfer) {
                        updateConfigurationStatuses(true, updateRequest)
                    } else {
                        updateRequest.cardToBankTransferConfiguration = mutableListOf(
                            TransferConfiguration().apply {
                                // "U" updates the selected stored transfer and "C" creates a new
                                // one.
                                action = if (selectedTransfer?.autoTransferDetail != null) "U" else "C"
                                amount = AppUtils.formatAmountString(this@AutoTransferEditViewModel.amount.value.toString()).run { if (isEmpty()) null else toDouble() }
                                frequencyTypeCode = transactionCategory.value
                                // New entries keep the default rowNumber of a fresh
                                // TransferConfiguration, while updates reuse the stored row.
                                rowNumber = if (action == "U") selectedTransfer?.autoTransferDetail?.rowNumber else rowNumber
                                // New entries get one more than the highest priority in
                                // transferResponse, while updates keep the selected transfer's
                                // priority.
                                priority =
                                    if (action == "C") nextTransferId(transferResponse) else selectedTransfer?.autoTransferDetail?.priority
                                // frequencyDays is only set when transferId holds a value;
                                // otherwise the default stays.
                                transferId.value?.let { this.frequencyDays = it }
                                amountUnit = currencyPrefix.value
                                accountName = this@AutoTransferEditViewModel.routingNumber.value
                                bankAccountNumber = accountNumber.value
                                routingNumber = accountOwnerName.value
                                accountTypeCode = mapAccountType(accountTypeValue.toString())
                            }
                        )
                    }
                }

                else -> {
                    if (isExistingTransfer) {
                        // Passing false targets the card list when marking the selected entry "D".
                        updateConfigurationStatuses(false, updateRequest)
                    } else {
                        updateRequest.cardToCardTransferConfiguration = mutableListOf(
                            TransferConfiguration().apply {
                                action = if (selectedTransfer?.autoTransferDetail != null) "U" else "C"
                                amount = AppUtils.stripCurrencySymbols(this@AutoTransferEditViewModel.amount.value.toString())
                                    .toDoubleOrNull()
                                frequencyTypeCode = transactionCategory.value
                                rowNumber = if (action == "U") selectedTransfer?.autoTransferDetail?.rowNumber else rowNumber
                                priority =
                                    if (action == "C") nextTransferId(transferResponse) else selectedTransfer?.autoTransferDetail?.priority
                                transferId.value?.let { this.frequencyDays = it }
                                amountUnit = currencyPrefix.value
                                recipientCardNumber =
                                    cardNumber.value.toString().filter { it.isDigit() }
                                recipientLastName = holderName.value
                            }
                        )
                    }
                }
            }
            viewModelScope.launch {
                // The reply closes the screen or shows a message.
                updateAutoTransferDetails(updateRequest)
            }
        } else {
            isBlocked.value = true
        }
    }

    /**
     * Fills the request with all existing configurations: priorities above the selected
     * transfer move down by one, and the selected entry is marked "D" in the card list
     * (isAddingCardAccount false) or the bank list (isAddingCardAccount true).
     */
    private fun updateConfigurationStatuses(
        isAddingCardAccount: Boolean, updateRequest: AutoTransferUpdateRequest?
    ) {
        val selectedTransfer = selectedTransfer
        // Requires a selected transfer that has a priority; otherwise the !! throws
        // NullPointerException before anything is added to the request.
        val priority = selectedTransfer?.autoTransferDetail?.priority!!
        // Entries ranked after the removed one move up by one, so with a selected priority of 2,
        // entries at 1, 3 and 4 become 1, 2 and 3. The removed entry keeps its own priority.
        transferResponse?.data?.cardToCardTransferConfiguration?.forEachIndexed { index, transfer ->
            if (transfer.priority!! > priority) {
                transfer.priority = transfer.priority!! - 1
            }
            // position is matched against the list index, so it must index the card list when a
            // card transfer is removed and the bank list when a bank transfer is removed. Every
            // other entry is resent as "U".
            if (selectedTransfer?.position == index && !isAddingCardAccount) {
                transfer.action = "D"
            } else {
                transfer.action = "U"
            }
            // Copies the stored frequencyType into frequencyTypeCode, the field the new-entry path
            // fills from transactionCategory.
            transfer.frequencyTypeCode = transfer.frequencyType
        }
        // The request takes the response's own lists, so the edits above are both sent and kept in
        // transferResponse.
        updateRequest?.cardToCardTransferConfiguration =
            transferResponse?.data?.cardToCardTransferConfiguration

        transferResponse?.data?.cardToBankTransferConfiguration?.forEachIndexed { index, transfer ->
            if (transfer.priority!! > priority) {
                transfer.priority = transfer.priority!! - 1
            }
            if (selectedTransfer?.position == index && isAddingCardAccount) {
                transfer.action = "D"
            } else {
                transfer.action = "U"
            }
            transfer.frequencyTypeCode = transfer.frequencyType
            transfer.accountTypeCode = transfer.accountType
        }
        updateRequest?.cardToBankTransferConfiguration =
            transferResponse?.data?.cardToBankTransferConfiguration

        val card2Savings = transferResponse?.data?.cardToSavingsTransferConfiguration
        // Missing savings slots get fresh TransferConfiguration objects so one loop can cover all
        // four. Edits to those fresh objects never reach the request, which takes the response's
        // own savings object.
        val allSavings: List<TransferConfiguration> = listOf(
            card2Savings?.payLoadTransfer ?: TransferConfiguration(),
            card2Savings?.otherLoadTransfer ?: TransferConfiguration(),
            card2Savings?.firstDayLoadTransfer ?: TransferConfiguration(),
            card2Savings?.month15LoadTransfer ?: TransferConfiguration()
        )
        // Savings entries are never marked "D" here; each is shifted down if needed and then
        // marked "U".
        allSavings.forEach { transfer ->
            transfer.priority?.let {
                if (it > priority) {
                    transfer.priority = it - 1
                }
            }
            transfer.action = "U"
        }

        updateRequest?.cardToSavingsTransferConfiguration =
            transferResponse.data?.cardToSavingsTransferConfiguration
    }

    private fun validateRoutingNumber(routingNumber: String) {

        // Leaves routingNumberError unchanged while validation is off, whereas validateCvv clears
        // its error in that case.
        if (validationEnabled.value == true) {
            when {
                routingNumber.isEmpty() -> routingNumberError.value = R.string.required
                else -> {
                    routingNumberError.value = null
                }
            }
        }
    }

    private fun validateAccountNumber(accountNumber: String) {
        if (validationEnabled.value == true) {
            // Only whitespace is stripped, so "12 34" counts as filled in; the unstripped text is
            // what the confirmation check compares.
            val pattern: Pattern = Pattern.compile("\\s")
            val accountNumberNoWitespace = pattern.matcher(accountNumber).replaceAll("")
            when {
                accountNumberNoWitespace.isEmpty() -> accountNumberError.value = R.string.required
                else -> {
                    accountNumberError.value = null
                }
            }
            // Re-checks the confirmation whenever the account number changes, so a mismatch error
            // can appear or clear from either field.
            val confirm = confirmAccountNumber.value
            if (!confirm.isNullOrEmpty()) {
                validateConfirmAccountNumber(confirm)
            }
        }
    }

    private fun validateAccountType(accountType: String) {
        if (validationEnabled.value == true) {
            when {
                accountType.isEmpty() -> accountTypeError.value = R.string.required
                else -> accountTypeError.value = null
            }
        }
    }

    private fun validateCvv(cvv: String) {
        if (validationEnabled.value == true) {
            when {
                cvv.isEmpty() -> cvvError.value = R.string.required
                // Any non-empty length other than three is rejected, for example "12" or "1234";
                // the characters themselves are not checked.
                cvv.length != 3 -> cvvError.value = R.string.cv2error
                else -> {
                    cvvError.value = null
                }
            }
        } else {
            // Clears any error while validation is off, so no error shows before the first submit.
            cvvError.value = null
        }
    }

    private fun validateCardNumber(cardNumber: String) {
        if (validationEnabled.value == true) {
            val pattern: Pattern = Pattern.compile("\\s")
            val cardNumberNoWitespace = pattern.matcher(cardNumber).replaceAll("")
            when {
                cardNumberNoWitespace.isEmpty() -> cardNumberError.value = R.string.required
                // After whitespace is stripped, exactly 16 characters are required: "4111 1111
                // 1111 1111" passes and a 15-digit number does not.
                cardNumberNoWitespace.length != 16 -> cardNumberError.value =
                    R.string.error_card_number

                else -> {
                    cardNumberError.value = null
                }
            }
        } else {
            cardNumberError.value = null
        }
    }

    private fun validateConfirmAccountNumber(confirmAccountNumber: String) {
        if (validationEnabled.value == true) {
            val pattern: Pattern = Pattern.compile("\\s")
            val acctNumNoWitespace = pattern.matcher(confirmAccountNumber).replaceAll("")
            when {
                acctNumNoWitespace.isEmpty() -> confirmAccountNumberError.value = R.string.required
                // Compares the raw values, so "1234" against "12 34" counts as a mismatch even
                // though both strip to the same digits.
                accountNumber.value != confirmAccountNumber -> confirmAccountNumberError.value =
                    R.string.error_account_number_mismatch

                else -> confirmAccountNumberError.value = null
            }
        }
    }

    /**
     * Acts only once validation is on. Category "D" with no transferId allows deletion, and any
     * other category or a set transferId forbids it. While validation is off, the previous value
     * is kept.
     */
    private fun updateDeleteAllowed(trxCategory: String) {
        if (validationEnabled.value == true) {
            if (trxCategory == "D") {
                isDeleteAllowed.value = transferId.value == null
            } else {
                isDeleteAllowed.value = false
            }
        }
    }

    /**
     * Clears the error while validation is off, like validateCvv and validateCardNumber.
     */
    private fun validateHolderName(holderName: String) {
        if (validationEnabled.value == true) {
            when {
                holderName.isEmpty() -> holderNameError.value = R.string.required
                else -> {
                    holderNameError.value = null
                }
            }
        } else {
            holderNameError.value = null
        }
    }

    private fun validateAccountOwnerName(accountOwnerName: String) {
        if (validationEnabled.value == true) {
            when {
                accountOwnerName.isEmpty() -> accountOwnerNameError.value = R.string.required
                else -> {
                    accountOwnerNameError.value = null
                }
            }
        }
    }

    /**
     * Maps a display label to the BankAccountType type code. Any label not listed, including "null"
     * from a missing value, maps to null.
     */
    companion object {
    fun mapAccountType(label: String?): String? {
        return when (label) {
            BankAccountType.BusinessChecking.value -> BankAccountType.BusinessChecking.type
            BankAccountType.PersonalChecking.value -> BankAccountType.PersonalChecking.type
            BankAccountType.PersonalSavings.value -> BankAccountType.PersonalSavings.type
            else -> null
        }
    }
    }

}
