/*
 * Holds a bank-transfer form's field values as LiveData, checks fields as they change, and builds
 * and sends the transfer request. The init block turns validation off and then attaches permanent
 * observers to seven of the inputs, so each new value reruns that field's validator. Validators do
 * nothing, or clear the error for reference and amount, until validationEnabled becomes true.
 * Field errors are string resource ids, or null when the field passes. submitTransfer reads the
 * inputs, selectedCard and paymentReference into a CardToBankTransferRequest nested in a
 * BankTransferRequest, then launches performTransfer. updateErrorMessages rebuilds errorMessages
 * from response codes.
 */
package app.transfer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.banktransfer.CardToBankTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankRecipient
import app.util2.AppConstants

import java.util.ArrayList

/**
 * ViewModel for handling bank transfer input and validation
 */
class BankTransferFormViewModel(val repository: GatewayRepository) : ViewModel() {

    // UI Input Values
    val accountHolderInput = MutableLiveData<String>()
    val bankNameInput = MutableLiveData<String>()
    val sortCodeInput = MutableLiveData<String>()
    val accountNumberInput = MutableLiveData<String>()
    val confirmAccountNumberInput = MutableLiveData<String>()
    val referenceInput = MutableLiveData<String>()
    val narrativeInput = MutableLiveData<String>()
    val amountInput = MutableLiveData<String>()

    // Routing and Payment Metadata
    var selectedRecipient: BankRecipient? = null
    var selectedCard: RecipientCardInfo? = null
    /**
     * Not a form field: submitTransfer sends this as the request's accountTypeCode.
     */
    var paymentReference: String? = null
    var selectedCountryCode: String? = null
    /**
     * Only when true can validateReference report a missing reference; otherwise it clears
     * referenceError.
     */
    var isReferenceRequired: Boolean = false

    // One-Time Events
    val submitSuccessEvent = MutableLiveData<Event<Unit>>()
    val submitErrorEvent = MutableLiveData<Event<String>>()
    val dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissErrorEvent = MutableLiveData<Event<String>>()

    val isSubmitting = MutableLiveData<Boolean>()
    val validationEnabled = MutableLiveData<Boolean>()
    /**
     * Nothing in this class recomputes this flag, so it stays false unless set from outside.
     */
    val isFormValid = MutableLiveData(false)

    // Field-level Errors
    val accountNumberError = MutableLiveData<Int?>()
    val confirmAccountNumberError = MutableLiveData<Int?>()
    val accountHolderError = MutableLiveData<Int?>()
    val referenceError = MutableLiveData<Int?>()
    val bankNameError = MutableLiveData<Int?>()
    val sortCodeError = MutableLiveData<Int?>()
    val amountError = MutableLiveData<Int?>()

    var accountSearchText: String = ""
    /**
     * Rebuilt by updateErrorMessages, which clears the list first so entries from an earlier
     * response are not carried over.
     */
    val errorMessages = ArrayList<String>()

    init {
        amountInput.value = ""
        // Validation starts off, so an untouched form shows no "required" errors until the flag is
        // switched on.
        validationEnabled.value = false

        // observeForever delivers the current value at once if there is one, so amountInput,
        // already set to "", runs validateAmount("") here and, with validation off, leaves
        // amountError null.
        accountNumberInput.observeForever { validateAccountNumber(it) }
        confirmAccountNumberInput.observeForever { validateConfirmAccountNumber(it) }
        bankNameInput.observeForever { validateBankName(it) }
        narrativeInput.observeForever { validateReference(it) }
        accountHolderInput.observeForever { validateAccountHolder(it) }
        amountInput.observeForever { validateAmount(it) }
        sortCodeInput.observeForever { validateSortCode(it) }
    }

    /**
     * Records the response codes and, when present, the description in the error messages
     */
    fun updateErrorMessages(code: Int, detailCode: Int, description: String?) {
        errorMessages.clear()
        BundleArgsChecker.addErrorCodes(errorMessages, code, detailCode)
        // The description is appended after the code entries, and only when it is non-null and
        // non-empty.
        if (!description.isNullOrEmpty()) errorMessages.add(description)
    }

    /**
     * Submits the bank transfer request
     */
    fun submitTransfer() {
        // Set before the request is built; it is not set back to false in this method.
        isSubmitting.value = true
        val request = com.belrarix.rapidpay.core.data.repository.gateway.banktransfer.BankTransferRequest()
        val identifier = com.belrarix.rapidpay.core.data.repository.gateway.banktransfer.BankIdentifier()
        val transferRequest = CardToBankTransferRequest()

        identifier.cardId = selectedCard?.cardExternalID.toString()
        request.identifier = identifier

        transferRequest.accountName = accountHolderInput.value.toString()
        transferRequest.routingNumber = bankNameInput.value.toString()
        transferRequest.accountNumber = accountNumberInput.value.toString()
        transferRequest.accountTypeCode = paymentReference
        // The memo comes from referenceInput, trimmed, while the observed narrativeInput is the
        // field that drives validateReference.
        transferRequest.memo = referenceInput.value?.trim().toString()
        transferRequest.acceptConditions()

        val formatted = AppConstants.helper.formatAmountString(amountInput.value ?: "")
        transferRequest.amount = if (formatted.isNotEmpty()) formatted.toDouble() else 0.0

        request.cardToBankTransferRequest = transferRequest

        // The call runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            performTransfer(request)
        }
    }

    fun validateAccountHolder(name: String) {
        if (validationEnabled.value == true) {
            accountHolderError.value = when {
                name.isEmpty() -> R.string.required
                else -> null
            }
        }
    }

    fun validateAccountNumber(accountNumber: String) {
        if (validationEnabled.value == true) {
            // All whitespace is removed before the empty check, so an input of "  " counts as
            // missing.
            val value = accountNumber.replace("\\s".toRegex(), "")
            accountNumberError.value = when {
                value.isEmpty() -> R.string.required
                else -> null
            }

            // Rechecks the confirmation whenever the account number changes, so the mismatch error
            // follows edits to either field.
            if (!confirmAccountNumberInput.value.isNullOrEmpty()) {
                validateConfirmAccountNumber(confirmAccountNumberInput.value!!)
            }
        }
    }

    fun validateConfirmAccountNumber(confirmAccountNumber: String) {
        if (validationEnabled.value == true) {
            val value = confirmAccountNumber.replace("\\s".toRegex(), "")
            confirmAccountNumberError.value = when {
                value.isEmpty() -> R.string.required
                // The empty check comes first, so a blank confirmation reports "required" rather
                // than a mismatch.
                accountNumberInput.value != confirmAccountNumber -> R.string.error_account_number_mismatch
                else -> null
            }
        }
    }

    fun validateReference(reference: String) {
        if (validationEnabled.value == true && isReferenceRequired) {
            referenceError.value = when {
                reference.isEmpty() -> R.string.required
                else -> null
            }
        } else referenceError.value = null
    }

    fun validateBankName(bankName: String) {
        if (validationEnabled.value == true) {
            bankNameError.value = when {
                bankName.isEmpty() -> R.string.required
                else -> null
            }
        }
    }

    fun validateSortCode(sortCode: String) {
        if (validationEnabled.value == true) {
            sortCodeError.value = when {
                sortCode.isEmpty() -> R.string.required
                else -> null
            }
        }
    }

    fun validateAmount(amount: String) {
        val formatted = AppConstants.helper.formatAmountString(amount)
        if (validationEnabled.value == true) {
            amountError.value = when {
                // Example: a formatted value of "0.00" is non-empty and longer than one character
                // but parses to 0.0, so it gets amount_field_error.
                formatted.isEmpty() -> R.string.required
                formatted.length > 1 && formatted.toDouble() > 0.0 -> null
                else -> R.string.amount_field_error
            }
        } else amountError.value = null
    }
}
