/*
 * Holds the state of a card-validation form and runs two gateway calls, one for dashboard details
 * and one for FSV pay card registration. Each form field has an index, with fieldTypes and
 * fieldValues kept in parallel. Edits pass through validateField or the pin observers, which post
 * string-resource error ids only while validationEnabled is true. prepareValidationMethods later
 * turns the stored values into question-and-answer ValidationMethods entries. Both gateway calls
 * read ids and profile data from SessionState, append codes to errorMessages, and report back
 * through one-shot Event LiveData: a specific success event or errorMessageEvent.
 */
package viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.IdentityField
import app.paycard.viewmodel.CardArtFetchCoroutine
import app.session.SessionState
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ValidationMethods
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard.FsvSytaZoRequest
import kotlinx.coroutines.launch

class CardValidationViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    val cardValidatedEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val toastEvent = MutableLiveData<Event<String>>()

    /**
     * Each post holds a single entry, mapping a field index to an error resource id or null. It
     * replaces the previous map, so observers see only the most recently edited field.
     */
    val fieldErrors = MutableLiveData<Map<Int, Int?>>()
    val registerSuccessEvent = MutableLiveData<Event<Unit>>()
    /**
     * Gates every validator. While it is false, each error is posted as null. The validators read
     * it with !!, so init must give it a value before any edit arrives.
     */
    val validationEnabled = MutableLiveData<Boolean>()
    var lastError: String? = null
    val isProcessing = MutableLiveData<Boolean>()
    val pin = MutableLiveData<String>()
    val confirmPin = MutableLiveData<String>()
    val pinError = MutableLiveData<Int?>()
    val confirmPinError = MutableLiveData<Int?>()
    /**
     * Holds one single-entry map per form index, keyed by field type. It must already hold
     * fieldTypes.size elements, because validateField replaces elements by index and
     * prepareValidationMethods reads them by index.
     */
    val formFields = arrayListOf<Map<String, String?>>()
    val fieldValues = arrayListOf<Map<String, String>>()
    val fieldsUpdatedEvent = MutableLiveData<Event<Unit>>()
    val validationErrorEvent = MutableLiveData<Event<String>>()
    /**
     * Rebuilt from scratch on every prepareValidationMethods call, with one entry per field type
     * in the same order.
     */
    val validationMethods = arrayListOf<ValidationMethods>()
    var dashboardData: Data? = null

    val retryEvent = MutableLiveData<Event<Unit>>()
    val cardRemovedEvent = MutableLiveData<Event<Unit>>()
    val formValid = MutableLiveData<Boolean>()
    val ssn = MutableLiveData<String>()
    val ssnInput = MutableLiveData<String>()
    /**
     * updateErrorMessages appends to this list after each successful gateway response.
     * AppConstants.buildErrorMessage joins it as the last fallback message.
     */
    val errorMessages = arrayListOf<String>()
    val fieldLabels = hashMapOf<String, String>()
    val dashboardLoadedEvent = MutableLiveData<Event<Unit>>()
    val errorMessageEvent = MutableLiveData<Event<String>>()
    val validationCompleteEvent = MutableLiveData<Event<Unit>>()
    /**
     * Set only when the dashboard call returns codes 0 and 0. loadDashboardDetailsById reads its
     * program id.
     */
    var dashboardResponse: DashBoardDetailsResponse? = null
    /**
     * Holds the field type for each form index. It drives both the branch chosen in validateField
     * and the answer building in prepareValidationMethods.
     */
    var fieldTypes: List<String>? = null
    var pendingField: String? = null
    var validating:Boolean = false
    var shouldValidate = false
    var cardToken: String? = null
    var dataLoaded = false
    /**
     * Used as the DOB answer in prepareValidationMethods in place of the value typed into
     * fieldValues.
     */
    var dateOfBirth: String? = null
    var zipCode: String? = null
    var cvv: String? = null
    init {
        validationEnabled.value = false  // Default value when initialized
        // Set up observers for pin and confirmPin LiveData
        pin.observeForever { validatePin(it) }
        confirmPin.observeForever { validateConfirmPin(it) }

    }

    /**
     * Updates the error messages list with appropriate messages based on the response code.
     */
    fun updateErrorMessages(responseCode: Int, responseDetailCode: Int, responseDetailDescription: String?) {
        // The list and both codes go to BundleArgsChecker.addErrorCodes first. The detail
        // description is appended after that, so it ends up last in the list.
        BundleArgsChecker.addErrorCodes(errorMessages, responseCode, responseDetailCode)
        if (!responseDetailDescription.isNullOrEmpty()) {
            errorMessages.add(responseDetailDescription)
        }

    }
    fun prepareValidationMethods() {
        validationMethods.clear()

        // fieldTypes must be non-null here, and fieldValues needs an element at every index it
        // covers.
        for (index in fieldTypes!!.indices) {
            val fieldType = fieldTypes!![index]
            // Null when the stored map for this index is keyed by a different type, or when no
            // value has been stored for it.
            val fieldValue = fieldValues[index][fieldType]
            val validationEntry = ValidationMethods()

            when {
                fieldType == IdentityField.DOB.fieldType -> {
                    validationEntry.question = fieldType
                    validationEntry.answer = dateOfBirth
                }

                fieldType == IdentityField.HOME_PHONE.fieldType ||
                        fieldType == IdentityField.MOBILE_PHONE.fieldType -> {
                    validationEntry.question = fieldType
                    // Phone answers keep digits only, so "(555) 123-4567" is sent as "5551234567".
                    validationEntry.answer = fieldValue?.filter { it.isDigit() }
                }

                fieldType == IdentityField.SSN.fieldType -> {
                    validationEntry.question = fieldType
                    // The SSN is read from ssnInput rather than fieldValues. For example,
                    // "123-45-6789" becomes "123456789", and substring(9 - 4 = 5) gives the answer
                    // "6789".
                    val formatted = ssnInput.value?.filter { it.isDigit() }

                    // Only the last four digits are sent as the answer
                    validationEntry.answer = formatted?.substring(formatted.length - 4)
                    // Keeps the full digit string so that formatSsn can later rebuild ssnInput and
                    // the masked display from it.
                    ssn.value = formatted
                }

                else -> {
                    validationEntry.question = fieldType
                    // Every other field type is sent exactly as typed.
                    validationEntry.answer = fieldValue
                }
            }

            validationMethods.add(validationEntry)
        }
    }

    fun loadDashboardDetailsById() {
        // When the response, its data or the program id is null, nothing is launched.
        val cardId = dashboardResponse?.data?.programId?.toLong()
        cardId?.let {
            // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. It
            // receives this ViewModel and the program id.
            viewModelScope.launch { CardArtFetchCoroutine(this@CardValidationViewModel, it) }
        }
    }
    fun fetchDashBoardDetails() {
        val requestPayCardRequest = DashBoardDetailsRequest().apply {
            this.identifier = Identifier().apply {
                // The card id comes from the stored new-pay-card response. If that response is
                // absent, the request is built with a null id.
                this.cardId = SessionState.newPayCardResponse?.data?.cardId
            }
        }

        viewModelScope.launch {
            // The call suspends inside viewModelScope, and the result is handled on the main
            // dispatcher, where setting LiveData.value is allowed.
            gatewayRepository.getDashBoardDetails(requestPayCardRequest, SessionState.isPreLogin).let {
                if (it.isSuccessful) {
                    // The !! operators assume that a successful response always carries both
                    // codes.
                    updateErrorMessages(
                        it.responseCode!!,
                        it.responseDetailCode!!,
                        it.responseDetailDescription
                    )
                    // Only the pair 0 and 0 counts as success. Any other pair is an error, even
                    // though the HTTP call itself succeeded.
                    if (it.responseCode == 0 && it.responseDetailCode == 0) {
                        dashboardResponse = it
                        dashboardLoadedEvent.value = Event(Unit)
                    } else if (it.responseCode == 50000 && it.responseDetailCode == 80001) {
                        // This code pair gets a fixed id string, which is handed to
                        // BundleArgsChecker.sendEvent together with errorMessageEvent.
                        BundleArgsChecker.sendEvent("2131952658", errorMessageEvent)
                    }
                    else {
                        // The message is picked in this order: the first detail reason of the
                        // first error, then that error's message, then the fault string, then the
                        // joined errorMessages list.
                        errorMessageEvent.value = Event(
                            it.data?.errors?.get(0)?.details?.get(0)?.reason
                                ?: it.data?.errors?.get(0)?.message
                                ?: it.data?.fault?.faultstring
                                ?: AppConstants.buildErrorMessage(errorMessages)
                        )
                    }
                } else {
                    // On an unsuccessful call, the same chain runs, then falls back to the detail
                    // description and finally to errorMessage. The !! there means errorMessage
                    // must be present if every earlier source is null.
                    errorMessageEvent.value = Event(
                        it.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: it.data?.errors?.get(0)?.message
                            ?: it.data?.fault?.faultstring
                            ?: it.responseDetailDescription
                            ?: it.errorMessage!!
                    )
                }
            }
        }
    }
    fun registerFsvPayCard() {
        val requestPayCardRequest = FsvSytaZoRequest().apply {
            markNotPreLogin()
            // A missing profile value is sent as an absent value, not as the text "null".
            firstName = SessionState.profile?.firstName?.toString()
            lastName = SessionState.profile?.lastName?.toString()
            // Only the digits of the profile phone number are sent.
            mobilePhone = SessionState.profile?.phoneNumber?.filter { c -> c.isDigit() }
            email = SessionState.profile?.email?.toString()
            dateOfBirth = SessionState.profile?.dob?.toString()
            cardId = SessionState.newPayCardResponse?.data?.cardId
        }
        viewModelScope.launch {
            gatewayRepository.registerFsvPayCard(requestPayCardRequest, SessionState.isPreLogin).let {
                if (it.isSuccessful) {
                    updateErrorMessages(
                        it.responseCode!!,
                        it.responseDetailCode!!,
                        it.responseDetailDescription
                    )
                    if (it.responseCode == 0 && it.responseDetailCode == 0) {
                        registerSuccessEvent.value = Event(Unit)

                    } else if (it.responseCode == 50000 && it.responseDetailCode == 80001) {
                        BundleArgsChecker.sendEvent("2131952658", errorMessageEvent)
                    } else if (it.responseCode== 500002 && it.responseDetailCode == 40012) {
                        BundleArgsChecker.sendEvent("2131952937", errorMessageEvent)
                    } else {
                        errorMessageEvent.value = Event(
                            it.data?.errors?.get(0)?.details?.get(0)?.reason
                                ?: it.data?.errors?.get(0)?.message
                                ?: it.data?.fault?.faultstring
                                ?: AppConstants.buildErrorMessage(errorMessages)
                        )
                    }
                } else {
                    errorMessageEvent.value = Event(
                        it.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: it.data?.errors?.get(0)?.message
                            ?: it.data?.fault?.faultstring
                            ?: it.responseDetailDescription
                            ?: it.errorMessage!!
                    )
                }
            }
        }
    }

    // Editable: the dashed form of the input; otherwise the input is reset to the digits and the masked form returned
    fun formatSsn(isEditable: Boolean): String {
        return if (isEditable) {
            // A null ssnInput is treated as empty before it is formatted.
            AppConstants.formatDashed(ssnInput.value ?: "")
        } else {
            // This branch needs ssn to be set, which prepareValidationMethods does. It writes the
            // bare digits back into ssnInput as a side effect.
            ssnInput.value = ssn.value!!.filter { it.isDigit() }
            AppConstants.maskAccountNumber(ssn.value.orEmpty().replace("//D", ""))
        }
    }

    fun validateConfirmPin(value: String) {
        // The checks run in order: empty, then length 4, then equality with pin. For example, pin
        // "1234" with confirmation "1243" passes the first two checks and yields
        // confirmm_pin_error.
        confirmPinError.value = if (validationEnabled.value!!) {
            when {
                value.isEmpty() -> R.string.required
                value.length != 4 -> R.string.pin_length_error
                value != pin.value -> R.string.confirmm_pin_error
                else -> null
            }
        } else null
    }
    fun validateField(index: Int, value: String) {
        // When fieldTypes is null, or the type matches no branch, neither fieldValues nor
        // fieldErrors changes.
        when (fieldTypes?.get(index)) {

            IdentityField.SSN.fieldType -> {
                // The value is stored whether or not it passes validation, so
                // prepareValidationMethods sees whatever was typed last.
                fieldValues[index] = mapOf(fieldTypes!![index] to value)
                fieldErrors.value = mapOf(
                    index to when {
                        !validationEnabled.value!! -> null
                        value.isEmpty() -> R.string.required
                        // Length 11 matches the dashed form, since "123-45-6789" has 9 digits and
                        // 2 dashes.
                        value.length != 11 -> R.string.error_ssn_invalid
                        else -> null
                    }
                )
            }
            IdentityField.DOB.fieldType -> {
                fieldValues[index] = mapOf(fieldTypes!![index] to value)
                fieldErrors.value = mapOf(
                    index to when {
                        !validationEnabled.value!! -> null
                        value.isEmpty() -> R.string.required
                        else -> null
                    }
                )
            }

            IdentityField.CV2.fieldType -> {
                fieldValues[index] = mapOf(fieldTypes!![index] to value)
                fieldErrors.value = mapOf(
                    index to when {
                        !validationEnabled.value!! -> null
                        value.isEmpty() -> R.string.required
                        // The CV2 value must be exactly 3 characters long.
                        value.length != 3 -> R.string.cv2error
                        else -> null
                    }
                )
            }

            IdentityField.PASS_CODE.fieldType -> {
                fieldValues[index] = mapOf(fieldTypes!![index] to value)
                fieldErrors.value = mapOf(
                    index to when {
                        !validationEnabled.value!! -> null
                        value.isEmpty() -> R.string.required
                        // The pass code must be exactly 5 characters long.
                        value.length != 5 -> R.string.passCode_error
                        else -> null
                    }
                )
            }

            IdentityField.ZIP_CODE.fieldType -> {
                fieldValues[index] = mapOf(fieldTypes!![index] to value)
                fieldErrors.value = mapOf(
                    index to when {
                        !validationEnabled.value!! -> null
                        value.isEmpty() -> R.string.required
                        // The zip code must be exactly 5 characters long.
                        value.length != 5 -> R.string.zipcode_error
                        else -> null
                    }
                )
            }

            IdentityField.TRACKING_NUMBER.fieldType -> {
                fieldValues[index] = mapOf(fieldTypes!![index] to value)
                fieldErrors.value = mapOf(
                    index to when {
                        !validationEnabled.value!! -> null
                        value.isEmpty() -> R.string.required
                        else -> null
                    }
                )
            }

            IdentityField.HOME_PHONE.fieldType -> {
                fieldValues[index] = mapOf(fieldTypes!![index] to value)
                fieldErrors.value = mapOf(
                    index to when {
                        !validationEnabled.value!! -> null
                        value.isEmpty() -> R.string.required
                        // The length check counts formatting characters as well as digits. That
                        // fits the 14 characters of "(555) 123-4567", while
                        // prepareValidationMethods later strips the value to digits.
                        value.length != 14 -> R.string.phone_number_error
                        else -> null
                    }
                )
            }

            IdentityField.MOBILE_PHONE.fieldType -> {
                fieldValues[index] = mapOf(fieldTypes!![index] to value)
                fieldErrors.value = mapOf(
                    index to when {
                        !validationEnabled.value!! -> null
                        value.isEmpty() -> R.string.required
                        // Mobile numbers use the same 14-character rule and error as home phone
                        // numbers.
                        value.length != 14 -> R.string.phone_number_error
                        else -> null
                    }
                )
            }

            IdentityField.EMPLOYEE_ID.fieldType -> {
                fieldValues[index] = mapOf(fieldTypes!![index] to value)
                fieldErrors.value = mapOf(
                    index to when {
                        !validationEnabled.value!! -> null
                        value.isEmpty() -> R.string.required
                        else -> null
                    }
                )
            }

            IdentityField.REFERENCE_NUMBER.fieldType -> {
                fieldValues[index] = mapOf(fieldTypes!![index] to value)
                fieldErrors.value = mapOf(
                    index to when {
                        !validationEnabled.value!! -> null
                        value.isEmpty() -> R.string.required
                        else -> null
                    }
                )
            }
        }
    }
    fun validatePin(value: String) {
        // When validation is disabled, only pinError is cleared here. confirmPinError is left as
        // it was.
        if (validationEnabled.value!!) {
            when {
                value.isEmpty() -> pinError.value = R.string.required
                value.length != 4 -> pinError.value = R.string.pin_length_error
                else -> {
                    // The PIN is valid at this point, so the confirmation is checked again against
                    // it. A mismatch error therefore appears or clears as the PIN changes.
                    pinError.value = null
                    // Validate confirm PIN only after PIN itself is valid
                    validateConfirmPin(confirmPin.value.orEmpty())
                }
            }
        } else {
            pinError.value = null
        }
    }

}
