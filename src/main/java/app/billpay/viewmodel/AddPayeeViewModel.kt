/*
 * Holds the add-payee form as LiveData, validates each field as it changes, and sends the payee to
 * the payment API. The init block puts a forever observer on every input, so each write runs that
 * field's validator. While validationEnabled is true, the validator posts a string resource id to
 * the matching error LiveData. The address validators share clearErrorsIfEmpty, which wipes all
 * address errors once the address block is emptied. updatePayee builds a PayeeRequest from the
 * inputs plus payeeId and cardID, which must be set first, and reports the outcome through
 * one-shot Event LiveData.
 */
package app.billpay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayResponse
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.Payee
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PayeeMailingAddress
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class AddPayeeViewModel(
        val gatewayRepository: GatewayRepository
) : ViewModel() {

    /**
     * Both must be assigned before buildPayee or updatePayee runs, since reading an unset lateinit
     * property throws.
     */
    lateinit var payeeId: String
    lateinit var cardID: String

    lateinit var state: State
    /**
     * updatePayee attaches a mailing address only when this and addressEnabledInit are both true.
     */
    var addressEnabled = false

    var busy = false

    val nameInput = MutableLiveData<String>()
    val accountInput = MutableLiveData<String>()
    val phoneInput = MutableLiveData<String>()
    val routingInput = MutableLiveData<String>()
    val addressLine1 = MutableLiveData<String>()
    val addressLine2 = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    val region = MutableLiveData<String>()
    val states = ArrayList<State>()
    val zipCode = MutableLiveData<String>()

    /**
     * Set false in init, so validators post no errors until it is switched on; validators read it
     * with !!, so it must stay non-null.
     */
    val validationEnabled = MutableLiveData<Boolean>()
    val formValid = MutableLiveData<Boolean>()

    val nameError = MutableLiveData<Int>()
    val accountError = MutableLiveData<Int>()
    val phoneError = MutableLiveData<Int>()
    val routingError = MutableLiveData<Int>()

    val addressLine1Error = MutableLiveData<Int>()
    val addressLine2Error = MutableLiveData<Int>()
    val cityError = MutableLiveData<Int>()
    val stateError = MutableLiveData<Int>()
    val zipError = MutableLiveData<Int>()

    /**
     * Holds codes and the message from the last successful response; updatePayee clears it each
     * time and falls back to it for error text.
     */
    val serverErrors = ArrayList<String>()

    val navigateEvent = MutableLiveData<Event<Unit>>()
    val confirmEvent = MutableLiveData<Event<Unit>>()
    val errorMessageEvent = MutableLiveData<Event<String>>()
    val payeeSavedEvent = MutableLiveData<Event<Unit>>()
    /**
     * While true, clearErrorsIfEmpty leaves address errors in place even when every address field
     * is empty.
     */
    var addressFieldsPristine = true
    var addressEnabledInit = true

    /**
     * Receives any sanitizer code other than -1 and -2 from the two address-line validators.
     */
    val responseCode = MutableLiveData<Int>(0)
    var lastFieldName = ""

    /**
     * Copies payeeId and three inputs into a new Payee, with routingInput going to nickName and
     * phoneInput to zipCode; updatePayee then adds the name and address.
     */
    fun buildPayee(): Payee {
        val payee = Payee()
        payee.payeeId = payeeId
        payee.accountId = accountInput.value
        payee.nickName = routingInput.value
        payee.zipCode = phoneInput.value
        return payee
    }

    fun buildAddress(): PayeeMailingAddress {
        val address = PayeeMailingAddress()
        address.street = addressLine1.value
        val line2 = addressLine2.value
        // A null or empty second line is sent as a single space.
        address.streetLine2 = if (line2.isNullOrEmpty()) " " else line2
        address.city = city.value?.trim()
        // State, state short name and country come from the address's own defaults, not from
        // region.
        address.setDefaultStateShortName()
        address.setDefaultState()
        address.setDefaultCountry()
        address.zipCode = zipCode.value
        return address
    }

    companion object {
        @JvmStatic
        fun updateServerErrors(viewModel: AddPayeeViewModel, responseCode: Int, responseDetailCode: Int, message: String?) {
            // Appends to the existing list, so callers that want only this response's errors must
            // clear serverErrors first, as updatePayee does.
            BundleArgsChecker.addErrorCodes(viewModel.serverErrors, responseCode, responseDetailCode)
            if (!message.isNullOrEmpty()) viewModel.serverErrors.add(message)
        }
    }

    /**
     * Checks only the five address errors; name, account, phone and routing errors do not affect
     * the result.
     */
    fun hasNoErrors(): Boolean = (addressLine1Error.value == null && cityError.value == null && stateError.value == null &&
            zipError.value == null && addressLine2Error.value == null)

    /**
     * Clears every address error only when all five address inputs are null or empty and
     * addressFieldsPristine is false, so a fully emptied address block shows no errors.
     */
    fun clearErrorsIfEmpty() {
        if (addressLine1.value.isNullOrEmpty() && city.value.isNullOrEmpty() &&
                region.value.isNullOrEmpty() && zipCode.value.isNullOrEmpty() &&
                (addressLine2.value.isNullOrEmpty() && !addressFieldsPristine)) {
            addressLine1Error.value = null
            cityError.value = null
            stateError.value = null
            zipError.value = null
            addressLine2Error.value = null
        }
    }

    fun validateAccount(value: String) {
        if (validationEnabled.value!!) accountError.value = when {
            value.isEmpty() -> R.string.required
            else -> null
        }
    }

    fun validateAddressLine1(value: String) {
        lastFieldName = "line1"

        // On -2 the first element replaces the input, and that write notifies the init observer
        // again, so validation reruns on the new text; -1 is ignored; any other code goes to
        // responseCode.
        val sanitizeResponse = AppUtils.sanitizeWithRetry(value)
        val responseCode = sanitizeResponse.second
        if(responseCode == -2){
            val sanitizedValue = sanitizeResponse.first
            addressLine1.value = sanitizedValue!!
        } else if (responseCode != -1){
            this.responseCode.value = responseCode
        }

        // removes the allowed characters, so whatever remains is a special character
        val pattern = Pattern.compile("[abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890 .#/-]")
        val matcher = pattern.matcher(value)
        // The class lists spaces several times, which changes nothing; for "12 Main St!" only "!"
        // is left, so the special-character error is chosen.
        val result = matcher.replaceAll("")

        // The checks use the value passed in, not any sanitized text written above.
        if (validationEnabled.value!!){
            addressLine1Error.value = when {
                value.isEmpty() -> R.string.required
                result.isNotEmpty() -> R.string.error_special_character
                else -> null
            }
            clearErrorsIfEmpty()
        }
    }

    fun validateAddressLine2(value: String) {
        lastFieldName = "line2"

        val sanitizeResponse = AppUtils.sanitizeWithRetry(value)
        val responseCode = sanitizeResponse.second
        if(responseCode == -2){
            val sanitizedValue = sanitizeResponse.first
            addressLine2.value = sanitizedValue!!
        }else if (responseCode != -1){
            this.responseCode.value = responseCode
        }

        // removes the allowed characters, so whatever remains is a special character
        val pattern = Pattern.compile("[abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890 .#/-]")
        val matcher = pattern.matcher(value)
        val result = matcher.replaceAll("")

        if (validationEnabled.value!!){
            addressLine2Error.value = when {
                // An empty second address line is accepted, unlike the first address line.
                value.isEmpty() -> null
                result.isNotEmpty() -> R.string.error_special_character
                else -> null
            }
            clearErrorsIfEmpty()
        }
    }

    fun validateCity(value: String){
        if (validationEnabled.value!!) {
            cityError.value = when {
                value.isEmpty() -> R.string.required
                else -> null
            }
            clearErrorsIfEmpty()
        }
    }

    fun validateName(value: String) {
        if (validationEnabled.value!!) nameError.value = when {
            value.isEmpty() -> R.string.required
            // A single character such as "A" passes the empty check and fails here.
            value.length < 2 -> R.string.validation_name_length
            else -> null
        }
    }

    fun validateRouting(value: String) {
        if (validationEnabled.value!!) routingError.value = when {
            // Whitespace-only input such as "   " counts as empty.
            value.trim().isEmpty() -> R.string.required
            else -> null
        }
    }

    fun validateState(value: String) {
        if (validationEnabled.value!!) {
            stateError.value = when {
                value.isEmpty() -> R.string.required
                else -> null
            }
            clearErrorsIfEmpty()
        }
    }

    /**
     * Returns the error instead of posting it, so the same rules can serve phoneInput. "1234" and
     * "123456" both give error_zip_code, and with validation off the result is always null.
     */
    fun validateZipCode(value: String): Int? {
        val error = if (validationEnabled.value!!) {
            when {
                value.isEmpty() -> R.string.required
                value.length != 5 -> R.string.error_zip_code
                else -> null
            }
        } else null
        clearErrorsIfEmpty()
        return error
    }

    /**
     * Each input starts with no value, so registering observers triggers no validation until the
     * first write.
     */
    init {
        validationEnabled.value = false
        addressLine1.observeForever(FunctionObserver { validateAddressLine1(it) })
        addressLine2.observeForever(FunctionObserver { validateAddressLine2(it) })
        city.observeForever(FunctionObserver { validateCity(it) })
        region.observeForever(FunctionObserver { validateState(it) })
        zipCode.observeForever(FunctionObserver {
            zipError.value = validateZipCode(it)
            // Runs again after zipError is assigned, because the call inside validateZipCode
            // happens before this assignment, which would otherwise overwrite the clearing.
            clearErrorsIfEmpty()
        })
        phoneInput.observeForever(FunctionObserver {
            // Phone input is checked with the zip-code rules, so anything but five characters
            // gives error_zip_code.
            phoneError.value = validateZipCode(it)
        })
        nameInput.observeForever(FunctionObserver { validateName(it) })
        accountInput.observeForever(FunctionObserver { validateAccount(it) })
        routingInput.observeForever(FunctionObserver { validateRouting(it) })
    }

    fun updatePayee() {
        // Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val payeeRequest = PayeeRequest()
            val identifier = Identifier()
            identifier.cardId = cardID
            payeeRequest.identifier = identifier
            val payee = buildPayee()
            payee.payeeName = nameInput.value
            payee.address = if (addressEnabled && addressEnabledInit) buildAddress() else null
            payeeRequest.payee = payee

            val headers = gatewayRepository.buildHeaders(false).toMutableMap()

            val response = gatewayRepository.processResponse(RetrofitServices.paymentApi.updatePayee(payeeRequest, headers), BillPayResponse::class.java)
            if (response.isSuccessful) {
                // Cleared before refilling so the fallback message reflects only this response.
                serverErrors.clear()
                updateServerErrors(this@AddPayeeViewModel, response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
                // Only the 0/0 pair posts payeeSavedEvent; any other pair is reported as an error
                // even though the call itself succeeded.
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    payeeSavedEvent.value = Event(Unit)
                } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    // The 50000/80001 pair posts a fixed message through BundleArgsChecker instead
                    // of server text.
                    BundleArgsChecker.sendEvent("2131952658", errorMessageEvent)
                } else {
                    // Uses the first detail reason, then the first error message, then text built
                    // from serverErrors.
                    errorMessageEvent.value = Event(response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                            ?: response.data?.errors?.firstOrNull()?.message
                            ?: AppUtils.buildErrorMessage(serverErrors)
                            )
                }
            } else {
                // Failed responses use the same chain, then fall back to the detail description
                // and finally errorMessage.
                errorMessageEvent.value = Event(
                        response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                                ?: response.data?.errors?.firstOrNull()?.message
                                ?: response.responseDetailDescription
                                ?: response.errorMessage!!
                )
            }
        }
    }
}
