/*
 * Runs a card activation flow. It fetches the identity questions for the selected card, checks the
 * answers and PIN typed into LiveData fields, and sends activation, answer, registration and
 * account-save requests through GatewayRepository. The selected card is found in
 * SessionState.profileCache through selectedCardIndex, by matching each CardInfo's priority to
 * selectedRecipientCard's recipientAccountKey, so a recipient card must be selected before any
 * request is built. getValidationMethods must succeed first, because it fills
 * validationFieldTypes, fieldValues and fieldInitialValues, and validateFieldInput and
 * buildValidationMethods index these by position. The requests built here run in viewModelScope
 * and post a new Event on a success or error LiveData, while errorMessages collects text for the
 * last-resort error message.
 */
package app.viewmodel.card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.accountsave.AccountSaveRequest
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ValidationDetails
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ValidationMethods
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard.FsvSytaZoRequest
import com.belrarix.rapidpay.core.data.repository.gateway.validationanswers.ValidationAnswerRequest
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodRequest
import app.model.CardInfo
import app.model2.IdentityField
import app.session.SessionState
import app.util2.AppConstants
import kotlinx.coroutines.launch

class VirtualCardActivationViewModel(val gatewayRepository: GatewayRepository) :
    ViewModel() {

    /**
     * Collects error text across calls to replaceErrorMessage. The error branches turn it into a
     * message through AppConstants.AppUtils.buildErrorMessage when the response carries no reason,
     * message or fault string.
     */
    val errorMessages: ArrayList<String> = ArrayList<String>()

    /**
     * Called on each successful HTTP response before its codes are examined, so it also runs when
     * the call ends in success. The two codes go to BundleArgsChecker.addErrorCodes. The reason is
     * appended only when it is non-null and non-empty, so a blank description adds nothing.
     */
    fun replaceErrorMessage(responseCode: Int, detailCode: Int, reason: String?) {
        BundleArgsChecker.addErrorCodes(errorMessages, responseCode, detailCode)
        reason?.let {
            if (it.isNotEmpty()) {
                errorMessages.add(it)
            }
        }
    }

    val loading = MutableLiveData<Boolean>()

    // PIN screen state
    val pin = MutableLiveData<String>()
    val confirmPin = MutableLiveData<String>()
    /**
     * Each holds a string resource id, or null when the field passes or validation is off.
     */
    val pinError = MutableLiveData<Int?>()
    val confirmPinError = MutableLiveData<Int?>()

    // Activation flow state
    val validationMethodsSuccess = MutableLiveData<Event<Unit>>()
    val validationMethodsError = MutableLiveData<Event<String>>()

    val pinSuccess = MutableLiveData<Event<Unit>>()
    val pinFailure = MutableLiveData<Event<String>>()

    /**
     * Cleared and rebuilt by buildValidationMethods before each activation or answer request, then
     * assigned to that request's ValidationDetails.
     */
    val validationMethods = ArrayList<ValidationMethods>()

    /**
     * Holds one single-entry map per question, in the same order as validationFieldTypes, mapping
     * the field type to the latest typed text; buildValidationMethods reads answers from it by
     * position.
     */
    val fieldValues = ArrayList<Map<String, String?>>()

    /**
     * Filled alongside fieldValues with one null-valued map per question type.
     */
    val fieldInitialValues = ArrayList<Map<String, String?>>()


    /** Error resource per field position. */
    val fieldErrors = MutableLiveData<Map<Int, Int?>>()
    /**
     * Starts false, so the validators report null while the user is still typing; until it is
     * switched on, validatePin, validateConfirmPin and validateField post no error. They read it
     * with !!, so it must never be set to null.
     */
    val validationEnabled = MutableLiveData(false)

    /**
     * Answer for the CV2 question, read by buildValidationMethods in place of fieldValues.
     */
    var cv2: String? = null
    /**
     * Question types in the order returned by the server, set by getValidationMethods. Until then
     * it is null, and validateFieldInput returns early.
     */
    var validationFieldTypes: List<String>? = null
    /**
     * Answer for the DOB question, sent as it is rather than the text stored in fieldValues.
     */
    var dateOfBirth: String? = null

    /**
     * Set by buildValidationMethods to all the digits of ssn whenever an SSN question is built.
     */
    val ssnDigits = MutableLiveData<String?>()
    /**
     * Formatted SSN text; only its digits are used, and only the last four are sent.
     */
    val ssn = MutableLiveData<String>()

    var isEditing = false

    /** Key of the selected card list in the session's profile cache. */
    var selectedCardIndex = 0

    // Activate success / error
    val activateSuccess = MutableLiveData<Event<Unit>>()
    val activateError = MutableLiveData<Event<String>>()

    /**
     * The observers are registered at construction, so every later change to pin or confirmPin is
     * validated at once. validationEnabled is declared above, so it already holds false when the
     * first callback reads it.
     */
    init {
        validationEnabled.value = false
        pin.observeForever { validatePin(it) }
        confirmPin.observeForever { validateConfirmPin(it) }
    }

    val answersSuccess = MutableLiveData<Event<Unit>>()
    val answersError = MutableLiveData<Event<String>>()

    /**
     * Dashboard responses keyed by card id; getDashboardValue reads the entry for the selected
     * card.
     */
    val dashboardDetailsByCardId = HashMap<String, DashBoardDetailsResponse>()
    val validationAnswersSuccess = MutableLiveData<Event<Unit>>()
    val registerFsvError = MutableLiveData<Event<String>>()
    val registerFsvSuccess = MutableLiveData<Event<Unit>>()
    val accountSaveSuccess = MutableLiveData<Event<Unit>>()
    val accountUpdateSuccess = MutableLiveData<Event<Unit>>()
    val accountUpdateError = MutableLiveData<Event<Unit>>()

    val submitEnabled = MutableLiveData<Boolean>(false)

    var recipientCards = ArrayList<RecipientCardInfo>()
    /**
     * Chooses the card: its recipientAccountKey is compared with each CardInfo's priority.
     */
    val selectedRecipientCard = MutableLiveData<RecipientCardInfo>()

    val cardSelectedEvent = MutableLiveData<Event<Unit>>()

    /**
     * Builds the request on the calling thread, so buildValidationMethods uses the field values as
     * they are before the coroutine starts. If responseCode and responseDetailCode are both 0, it
     * posts activateSuccess. The pair 50000/80001 is handed to BundleArgsChecker.sendEvent
     * together with activateError. Any other pair posts the first available of the first error's
     * first detail reason, that error's message, the fault string, or the text built from
     * errorMessages.
     */
    fun activateCard() {
        val activateCardRequest = ActivateCardRequest()

        val activateCardIdentifier = ActivateCardIdentifier()
        activateCardIdentifier.cardId = getSelectedCardId()
        activateCardRequest.identifier = activateCardIdentifier

        val validationDetails = ValidationDetails()
        buildValidationMethods()
        validationDetails.validationMethods = validationMethods
        activateCardRequest.validationDetails = validationDetails
        // Sends the confirmed PIN; when validation is on, validateConfirmPin is what ties it to
        // pin.
        activateCardRequest.pIN = confirmPin.value.toString()

        viewModelScope.launch {
            val response = gatewayRepository.activateCard(activateCardRequest, SessionState.isPreLogin)

            if (response.isSuccessful) {
                // The !! means a successful response must carry both codes.
                replaceErrorMessage(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    activateSuccess.value = Event(Unit)
                } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", activateError)
                } else {
                    activateError.value =
                        Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: AppConstants.AppUtils.buildErrorMessage(errorMessages))
                }
            } else {
                // For a failed HTTP response, the fallback chain ends with
                // responseDetailDescription and then errorMessage, not errorMessages.
                activateError.value =
                    Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: response.responseDetailDescription ?: response.errorMessage.toString())
            }

        }
    }


    /**
     * Stores the value before deciding on an error, so typed text is kept even while validation is
     * off. It posts a one-entry map that replaces the previous one, so observers learn only the
     * error for the field just edited. Example: a ZIP field with validation on and value 1234 has
     * length 4, not 5, so lengthErrorRes is posted; an empty value gets R.string.required first.
     */
    private fun validateField(globalIndex: Int, fieldType: String, value: String,
                              maxLength: Int?, lengthErrorRes: Int?) {
        fieldValues[globalIndex] = mapOf(fieldType to value)
        val enabled = validationEnabled.value!!
        val error = if (!enabled) null else when {
            value.isEmpty()                          -> R.string.required
            maxLength != null && value.length != maxLength -> lengthErrorRes
            else                                     -> null
        }
        fieldErrors.value = mapOf(globalIndex to error)
    }

    /**
     * Picks the required length by question type. SSN needs 11 characters, such as 123-45-6789
     * with its dashes. Pass code and ZIP need 5. Phones need 14, such as (555) 123-4567. DOB and
     * the three identifier types are checked only for emptiness. A type not listed leaves
     * fieldValues and fieldErrors unchanged.
     */
    fun validateFieldInput(globalIndex: Int, value: String) {
        val type = validationFieldTypes?.get(globalIndex) ?: return

        when (type) {
            IdentityField.SSN.fieldType ->
                validateField(globalIndex, type, value, 11, R.string.error_ssn_invalid)

            IdentityField.DOB.fieldType,
            IdentityField.TRACKING_NUMBER.fieldType,
            IdentityField.EMPLOYEE_ID.fieldType,
            IdentityField.REFERENCE_NUMBER.fieldType ->
                validateField(globalIndex, type, value, null, null)
            IdentityField.PASS_CODE.fieldType->
                validateField(globalIndex, type, value, 5, R.string.passCode_error)

            IdentityField.ZIP_CODE.fieldType ->
                validateField(globalIndex, type, value, 5, R.string.zipcode_error)
            IdentityField.HOME_PHONE.fieldType, IdentityField.MOBILE_PHONE.fieldType ->
                validateField(globalIndex, type, value, 14, R.string.phone_number_error)
        }
    }


    /**
     * Walks validationFieldTypes by index, so fieldValues needs an entry at every index, as
     * getValidationMethods sets up. Each question gets one ValidationMethods whose question is its
     * type; where the answer comes from depends on the type.
     */
    fun buildValidationMethods() {
        validationMethods.clear()
        for (i in validationFieldTypes!!.indices) {
            val type = validationFieldTypes!![i]
            val typedValue = fieldValues[i][type]
            val vm = ValidationMethods()
            when {
                type == IdentityField.DOB.fieldType -> {
                    vm.question = type
                    vm.answer = dateOfBirth  // use raw, not filtered
                }
                type == IdentityField.HOME_PHONE.fieldType || type == IdentityField.MOBILE_PHONE.fieldType -> {
                    vm.question = type
                    // Example: (555) 123-4567 is sent as 5551234567.
                    vm.answer = typedValue?.filter { it.isDigit() }
                }
                type == IdentityField.SSN.fieldType -> {
                    vm.question = type
                    // Example: 123-45-6789 gives digits 123456789, the answer 6789, and 123456789
                    // in ssnDigits. digits needs at least four characters for the substring start
                    // to be non-negative.
                    val digits = ssn.value?.filter { it.isDigit() }
                    vm.answer = digits?.substring(digits.length - 4)
                    ssnDigits.value = digits
                }
                type == IdentityField.CV2.fieldType -> {
                    vm.question = type
                    vm.answer = cv2.toString()
                }
                else -> {
                    vm.question = type
                    vm.answer = typedValue
                }
            }
            validationMethods.add(vm)
        }
    }

    /**
     * first throws NoSuchElementException when no card's priority equals the selected
     * recipientAccountKey, so every method that resolves the card id depends on a match.
     */
    fun getSelectedVirtualCard(): CardInfo {
        return getVirtualCards().first { it.priority == selectedRecipientCard.value?.recipientAccountKey }
    }

    /**
     * Returns an empty string when no dashboard response is cached for the card or it has no
     * status. Example: a cached status of active becomes ACTIVE.
     */
    fun getDashboardValue(): String {
        return (dashboardDetailsByCardId[getSelectedCardId()]?.data?.cardStatus ?: "").uppercase()
    }

    /**
     * The JvmName keeps this JVM method apart from the getter generated for the selectedCardIndex
     * property, which has the same signature. It returns the selected card's position, or -1 when
     * none matches, whereas getSelectedVirtualCard throws.
     */
    @JvmName("selectedVirtualCardIndex")
    fun getSelectedCardIndex(): Int {
        getVirtualCards().forEachIndexed { index, virtualCard ->
            if (virtualCard.priority == selectedRecipientCard.value?.recipientAccountKey)
                return index
        }
        return -1
    }

    /**
     * Resolves the card id once and passes it, with the request, to the loader along with this
     * view model.
     */
    fun getDashBoardDetails() {
        val cardId = getSelectedCardId()
        val request = DashBoardDetailsRequest()
        request.identifier = com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier().apply {
            this.cardId = cardId
        }
        viewModelScope.launch { DashBoardDetailsLoader(this@VirtualCardActivationViewModel, request, cardId).load() }
    }

    /**
     * This and the launchers below only start a loader in viewModelScope, handing it this view
     * model. Each coroutine is cancelled when the view model is cleared.
     */
    fun requestCv2() {
        viewModelScope.launch { NewRapidPayCardNumberLoader(this@VirtualCardActivationViewModel).load() }
    }

    fun setPrimaryAccount() {
        viewModelScope.launch { SetPrimaryAccountCoroutine(this@VirtualCardActivationViewModel).invokeSuspend() }
    }

    fun getAccountDetails() {
        viewModelScope.launch { AccountDetailsLoader(this@VirtualCardActivationViewModel).load() }
    }

    fun loadAccountDetails() {
        viewModelScope.launch { DefaultAccountDetailsLoader(this@VirtualCardActivationViewModel).load() }
    }

    fun startProgress() {
        viewModelScope.launch { DivisionsLoader(this@VirtualCardActivationViewModel).load() }
    }

    /**
     * The card's title serves as its id in every request built here.
     */
    fun getSelectedCardId(): String {
        return getSelectedVirtualCard().title.toString()
    }

    /**
     * Reads the session cache entry keyed by selectedCardIndex; the !! means that entry must exist
     * before any card lookup.
     */
    fun getVirtualCards(): ArrayList<CardInfo> {
        val listItem = SessionState.profileCache[selectedCardIndex]
        return listItem!!.items
    }

    /**
     * When both codes are 0, it stores the non-null question types. It then rebuilds fieldValues
     * with an empty string and fieldInitialValues with null for each type, and only after that
     * posts validationMethodsSuccess, so observers see the new lists. Errors follow the same code
     * pairs and fallback chain as activateCard.
     */
    fun getValidationMethods() {
        val validationMethodRequest = ValidationMethodRequest()

        val identifier = Identifier()
        identifier.cardId = getSelectedVirtualCard().title
        validationMethodRequest.identifier = identifier

        viewModelScope.launch {
            val response =
                gatewayRepository.requestValidationMethod(validationMethodRequest,
                    SessionState.isPreLogin)
            if (response.isSuccessful) {
                replaceErrorMessage(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    validationFieldTypes = response.data?.methods?.filterNotNull()
                    // The !! requires a successful response to include a methods list.
                    val methods = validationFieldTypes!!
                    fieldValues.clear()
                    fieldInitialValues.clear()
                    for (i in methods.indices) {
                        // The lists are cleared above, so their indexes always match
                        // validationFieldTypes.
                        fieldValues.add(mapOf(methods[i] to ""))
                        fieldInitialValues.add(mapOf(methods[i] to null))
                    }
                    validationMethodsSuccess.value = Event(Unit)
                } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", validationMethodsError)
                } else {
                    validationMethodsError.value =
                        Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: AppConstants.AppUtils.buildErrorMessage(errorMessages))
                }
            } else {
                validationMethodsError.value =
                    Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: response.responseDetailDescription ?: response.errorMessage.toString())
            }

        }
    }

    /**
     * Sends the same question-and-answer list as activateCard, but without a PIN, and reports on
     * answersSuccess or answersError with the same code handling.
     */
    fun performValidationAnswers() {
        val validationAnswerRequest = ValidationAnswerRequest()

        val identifier = Identifier()
        identifier.cardId = getSelectedCardId()
        validationAnswerRequest.identifier = identifier

        val validationDetails = ValidationDetails()
        buildValidationMethods()
        validationDetails.validationMethods = validationMethods
        validationAnswerRequest.validationDetails = validationDetails

        viewModelScope.launch {
            val response =
                gatewayRepository.submitValidationAnswers(validationAnswerRequest, SessionState.isPreLogin)

            if (response.isSuccessful) {
                replaceErrorMessage(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    answersSuccess.value = Event(Unit)
                } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", answersError)
                } else {
                    answersError.value =
                        Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: AppConstants.AppUtils.buildErrorMessage(errorMessages))
                }
            } else {
                answersError.value =
                    Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: response.responseDetailDescription ?: response.errorMessage.toString())
            }

        }
    }

    /**
     * Fills the request from SessionState.profile rather than from the question answers; only the
     * card id comes from the selection. Besides the 50000/80001 pair, it passes a second pair,
     * 500002/40012, to sendEvent with a different string.
     */
    fun registerFsvPayCard() {
        val request = FsvSytaZoRequest()
        request.markNotPreLogin()
        // A missing profile value is sent as an absent value, not as the text "null".
        request.firstName = SessionState.profile?.firstName?.toString()
        request.lastName = SessionState.profile?.lastName?.toString()
        request.mobilePhone =
            SessionState.profile?.phoneNumber?.filter { it.isDigit() }
        request.email = SessionState.profile?.email?.toString()
        request.dateOfBirth = SessionState.profile?.dob?.toString()
        request.cardId = getSelectedCardId()

        viewModelScope.launch {
            val response =
                gatewayRepository.registerFsvPayCard(request, SessionState.isPreLogin)
            if (response.isSuccessful) {
                replaceErrorMessage(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    registerFsvSuccess.value = Event(Unit)
                } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", registerFsvError)
                } else if (response.responseCode == 500002 && response.responseDetailCode == 40012) {
                    BundleArgsChecker.sendEvent("2131952937", registerFsvError)
                } else {
                    registerFsvError.value =
                        Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: AppConstants.AppUtils.buildErrorMessage(errorMessages))
                }
            } else {
                registerFsvError.value =
                    Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: response.responseDetailDescription ?: response.errorMessage.toString())
            }

        }
    }

    /**
     * Copies the selected card's priority, actionUrl and id into the save request. Unlike the
     * other calls, it passes the codes to replaceErrorMessage only when both are present, and
     * before the HTTP status check, so failed responses add to errorMessages too. Success posts
     * accountSaveSuccess; every error is posted on registerFsvError.
     */
    fun updateRapidCardAccountDetails() {
        val request = AccountSaveRequest()
        val selectedCard = getSelectedVirtualCard()
        request.recipientAccountKey = selectedCard.priority
        request.cardBrandName = selectedCard.actionUrl
        request.cardId = getSelectedCardId()
        request.resetAccountSourceKey()

        viewModelScope.launch {
            val response = gatewayRepository.saveAccount(request)
            response.responseCode?.let {
                response.responseDetailCode?.let { it1 -> replaceErrorMessage(it, it1, response.responseDetailDescription) }
            }
            if (response.isSuccessful) {
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    accountSaveSuccess.value = Event(Unit)
                } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", registerFsvError)
                } else {
                    registerFsvError.value =
                        Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: AppConstants.AppUtils.buildErrorMessage(errorMessages))
                }
            } else {
                registerFsvError.value =
                    Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: response.responseDetailDescription ?: response.errorMessage.toString())
            }

        }
    }

    /**
     * With validation off, any error is cleared. A valid four-character PIN also re-runs
     * validateConfirmPin, so a confirmation typed first is checked again whenever the PIN changes.
     * Example: pin 1234 with confirmPin 1243 posts R.string.confirmm_pin_error.
     */
    fun validatePin(value: String) {
        val enabled = validationEnabled.value!!
        if (!enabled) {
            pinError.value = null; return
        }
        when {
            value.isEmpty() -> pinError.value = R.string.required
            value.length != 4 -> pinError.value = R.string.pin_length_error
            else -> {
                pinError.value = null
                // Re-check the confirmation against the new PIN
                validateConfirmPin(confirmPin.value ?: "")
            }
        }
    }

    /**
     * Checks in order: empty, length other than 4, then mismatch with pin.value. The first check
     * that applies wins, so an empty confirmation reports required even when pin is empty too.
     */
    fun validateConfirmPin(value: String) {
        val enabled = validationEnabled.value!!
        if (!enabled) {
            confirmPinError.value = null; return
        }
        confirmPinError.value = when {
            value.isEmpty() -> R.string.required
            value.length != 4 -> R.string.pin_length_error
            value != pin.value -> R.string.confirmm_pin_error
            else -> null
        }
    }


}
