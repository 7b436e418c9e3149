/*
 * Holds the state and rules for a screen flow that replaces a payment card, and starts each
 * network step as a coroutine in viewModelScope. Text fields are exposed as LiveData, and
 * observers registered in init re-validate each edit into matching error LiveData, which report
 * only while validationEnabled is true. The main chain is getReplacementFee, which builds the
 * delivery choices, then replaceWithCard or the address request. After that,
 * updateRapidCardAccountDetails saves the account and, on a zero result, calls
 * filterReplacementChains to link the new card to the old one. Results reach the view as one-shot
 * Event values, and much of the card and company data is shared through SessionState.
 */
package app.replacecard.coroutines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardtype.ReplaceCardType
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountReplacementRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.accountsave.AccountSaveRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.CardReplacementChain
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ExpediteFee
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplaceCardAddress
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplaceCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplaceCardResponse
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplacementFeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplacementFeeResponse
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.VirtualCard
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.VirtualCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.UpgradeCardRequest
import paycard.viewmodel.DorviZoViewModel
import model2.ExpediteDelivery
import kotlinx.coroutines.launch
import app.json.RetrofitServices
import app.cardproduct.CardProductType
import app.feature.CardIssueReason
import app.session.SessionState
import app.util2.AppConstants
import java.util.Calendar

/**
 * The repository is used directly for account save, account detail and fee calls. The other steps
 * are delegated to coroutine classes that receive this view model and read or write its fields.
 */
class ReplaceCardViewModel(val repository: GatewayRepository) : ViewModel() {
    /**
     * Two-digit month labels from "01" to "12" for an expiry month choice.
     */
    val months = arrayListOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    var postResult = ArrayList<Int>()
    val selectedCard = MutableLiveData<RecipientCardInfo>()
    val loadingState = MutableLiveData<Boolean>()
    val resultEvent = MutableLiveData<Event<Boolean>>()
    val errorEvent = MutableLiveData<Event<String>>()
    val messageEvent = MutableLiveData<Event<String>>()
    val feeLoadedEvent = MutableLiveData<Event<Unit>>()
    val accountErrorEvent = MutableLiveData<Event<String>>()
    val errorCodes = ArrayList<String>()
    var expediteInput = ""
    var replacementReason = CardIssueReason.LOST.value
    var accountType = CardProductType.IIB.value
    val cardId = MutableLiveData<String>()
    val addressLine1 = MutableLiveData<String>()
    val addressLine2 = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    val state = MutableLiveData<String>()
    val zipCode = MutableLiveData<String>()
    val addressLine1Event = MutableLiveData<Event<Unit>>()
    val stateListEvent = MutableLiveData<Event<String>>()
    val stateList = MutableLiveData<List<State>?>()
    val selectedState = MutableLiveData<State>()
    val cityEvent = MutableLiveData<Event<Unit>>()
    val stateEvent = MutableLiveData<Event<Unit>>()
    val submitErrorEvent = MutableLiveData<Event<String>>()
    val validationEnabled = MutableLiveData<Boolean>()
    val addressLine1Error = MutableLiveData<Int?>()
    val addressLine2Error = MutableLiveData<Int?>()
    val cityError = MutableLiveData<Int?>()
    val stateError = MutableLiveData<Int?>()
    val zipCodeError = MutableLiveData<Int?>()
    /**
     * Both fee texts start at "$0.00" so the view has a value to show before getReplacementFee
     * returns.
     */
    val feeText = MutableLiveData<String>("$0.00")
    val totalFeeText = MutableLiveData<String>("$0.00")
    /**
     * Raw fees from the last successful fee response; feeItems is the list built from them for
     * display.
     */
    var replacementFees = emptyList<ExpediteFee>()
    var feeItems = ArrayList<ExpediteDelivery>()
    val feeTextIdLive = MutableLiveData<Int?>()
    var accountId = ""
    val cardIdError = MutableLiveData<Int?>()
    /**
     * Reset to the non-expedited type each time fees load; buildReplaceCardRequest sends an
     * alternate address only when this differs from that type.
     */
    var expediteType = ReplaceCardType.NON_EXPEDITED.type
    var isFirstRun = true
    val cardNumber = MutableLiveData<String>()
    val expMonth = MutableLiveData<String>()
    val expYear = MutableLiveData<String>()
    val cardNumberError = MutableLiveData<Int?>()
    /**
     * Both are read once when the view model is built; Calendar.MONTH counts from zero, so one is
     * added to give 1 to 12 for comparison with the typed month.
     */
    val currentYear = Calendar.getInstance()[Calendar.YEAR]
    val currentMonth = Calendar.getInstance()[Calendar.MONTH] + 1
    val expMonthError = MutableLiveData<Int?>()
    val expYearError = MutableLiveData<Int?>()
    val nonDigitPattern = "[^\\d]".toRegex()
    val pinEvent = MutableLiveData<Event<String>>()
    val noChainEvent = MutableLiveData<Event<Unit>>()
    val dashboardEvent = MutableLiveData<Event<Unit>>()
    val cardReplacedEvent = MutableLiveData<Event<Unit>>()
    val cardErrorEvent = MutableLiveData<Event<String>>()
    val virtualCardEvent = MutableLiveData<Event<Unit>>()
    val virtualCardErrorEvent = MutableLiveData<Event<Unit>>()
    val virtualCardMessageEvent = MutableLiveData<Event<String>>()
    val accountDetailsErrorEvent = MutableLiveData<Event<Unit>>()
    val pinMatchEnabled = MutableLiveData<Boolean>()
    val pinInput = MutableLiveData<String>()
    val confirmPinInput = MutableLiveData<String>()
    val pinError = MutableLiveData<Int?>()
    val confirmPinError = MutableLiveData<Int?>()
    var pinPair = false to false
    /**
     * Starts at 0 and is set by the address observers from the second value of sanitizeWithRetry
     * when that value is neither -2 nor -1.
     */
    val cardIdLive = MutableLiveData<Int?>(0)
    var lastEditedField = ""
    val dashboardUpdateEvent = MutableLiveData<Event<Unit>>()
    val accountUpdateEvent = MutableLiveData<Event<String>>()
    var selectedRecipientCard = VirtualCard()
    val replaceErrorEvent = MutableLiveData<Event<Unit>>()
    val replaceSuccessEvent = MutableLiveData<Event<String>>()
    val cardFoundEvent = MutableLiveData<Event<Unit>>()
    val cardListEvent = MutableLiveData<Event<Unit>>()
    var selectedCardList = emptyList<RecipientCardInfo>()
    var hasDashboard = false
    var dashboardResponse: DashBoardDetailsResponse? = null
    var hasOtherCards = false
    var selectedCardId: Int? = null
    var hasPendingChange = false
    var isCardLocked = false
    var notifyOnLoad = true
    var hasNonExpedited = false
    var dashboardData: Data? = null
    var matchingCards: ArrayList<RecipientCardInfo>? = null
    var replacementChains: ArrayList<CardReplacementChain>? = null
    /**
     * Must be assigned before getReplacementFee runs, because that method reads it into
     * replacementType; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var cardType: String
    /**
     * Built once at construction from the session profile, so a later profile change is not
     * reflected; the two address lines are joined with one space.
     */
    val billingAddressLine = ("${AppConstants.AppUtils.capitalizeWords(SessionState.profile?.address?.line1.orEmpty())} " +
            AppConstants.AppUtils.capitalizeWords(SessionState.profile?.address?.line2.orEmpty()))
    /**
     * Gives "city, state zip"; the state name is found by matching the profile's stateKey against
     * SessionState.states and becomes empty when no state matches.
     */
    val billingCityLine = ("${AppConstants.AppUtils.capitalizeWords(SessionState.profile?.address?.city.orEmpty())}, " +
            "${AppConstants.AppUtils.capitalizeWords(SessionState.states?.find { it.getStateKey() == SessionState.profile?.address?.stateKey }?.getStateName().orEmpty())} " +
            "${SessionState.profile?.address?.zipcode.orEmpty()}")
    var isReplacing = false
    var shouldReload = true
    var cardChanged = false
    var resultMessage = ""
    val replacementReasonEvent = MutableLiveData<Int?>()
    val replaceMessageEvent = MutableLiveData<String>()

    init {
        // Must be set before any observer runs, since every validator reads
        // validationEnabled.value with !! and would throw on null.
        validationEnabled.value = false
        addressLine1.observeForever { validateAddressLine1(it) }

        addressLine2.observeForever { line ->
            lastEditedField = "line2"
            val sanitized = AppConstants.AppUtils.sanitizeWithRetry(line)
            when (sanitized.second) {
                -2 -> addressLine2.value = sanitized.first!!
                -1 -> {}
                else -> cardIdLive.value = sanitized.second
            }
            // The regex removes every allowed character, so what remains is the set of disallowed
            // ones; for "Apt 4!" the result is "!", which raises the special-character error.
            val exception = "[abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890 .#/-]"
                .toRegex().replace(line, "")

            if (validationEnabled.value!!){
                when {
                    line.isEmpty() -> {
                        addressLine2Error.value = null
                    }
                    exception.isNotEmpty() -> {
                        addressLine2Error.value = R.string.error_special_character
                    }
                    else -> {
                        addressLine2Error.value = null
                    }
                }
            }
        }

        city.observeForever { validateCity(it) }
        state.observeForever { validateState(it) }
        zipCode.observeForever { validateZipCode(it) }
        // A card id must be exactly 10 characters; only the length is checked, so "ABCDEFGHIJ"
        // passes. When validation is off, the error is cleared.
        cardId.observeForever { id ->
            if (validationEnabled.value!!){
                when {
                    id.isEmpty()-> cardIdError.value = R.string.required
                    id.length != 10 -> cardIdError.value = R.string.error_card_id
                    else -> cardIdError.value = null
                }
            }else{
                cardIdError.value = null
            }
        }
        cardNumber.observeForever { validateCardNumber(it) }
        expMonth.observeForever { validateExpMonth(it) }
        expYear.observeForever { validateExpYear(it) }
        pinInput.observeForever { validatePin(it) }
        confirmPinInput.observeForever { validateConfirmPin(it) }
    }

    fun refreshDashboard(isFromSave: Boolean = false, hasDashboard: Boolean = false){
        // dashBoardDetails runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { dashBoardDetails(isFromSave, hasDashboard) }
    }

    fun updatePin() {
        viewModelScope.launch { UpdatePinCoroutine(this@ReplaceCardViewModel)() }
    }

    fun upgradeCard(request: UpgradeCardRequest) {
        viewModelScope.launch { UpgradeVirtualCardCoroutine(this@ReplaceCardViewModel, request)() }
    }

    /**
     * Passes true as isFromSave and keeps hasDashboard at its false default.
     */
    fun onCardUpdated() = refreshDashboard(true)

    fun resetErrors() {
        // Clears every field error in one pass, for example before validationEnabled is switched
        // on, so stale messages don't linger.
        listOf(addressLine1Error, addressLine2Error, cityError, stateError, zipCodeError, cardIdError,
            cardNumberError, expMonthError, expYearError, pinError, confirmPinError).forEach { it.value = null }
    }

    fun initiateReplacement(){
        // The selected account id is stored as the profile id, and the fetched flag is cleared,
        // before fsvAccountCreation starts; both are written on the main thread before the
        // coroutine reads them.
        SessionState.fsvProfileId = SessionState.selectedAccountId.toString()
        SessionState.fsvProfileFetched = false
        viewModelScope.launch { fsvAccountCreation() }
    }

    fun filterReplacementChains(){
        if (dashboardData == null) return
        // Removes the dashboard card's own entry from its chain, so only other cards in the chain
        // are kept.
        replacementChains = dashboardData?.cardReplacementChain?.filter { card ->
            card.cardId != dashboardData?.cardId
        }?.let { ArrayList(it) }
        if (replacementChains.isNullOrEmpty()) {
            noChainEvent.value = Event(Unit)
            return
        }
        // Returns without any event when the session has no card list, unlike the two empty cases
        // that post noChainEvent.
        if (SessionState.cardInfos.isNullOrEmpty()) return
        matchingCards = ArrayList()
        // Builds the matches in chain order, then session card order; the same card can be added
        // more than once if two chains carry its id.
        replacementChains?.forEach { chain ->
            SessionState.cardInfos?.forEach { card ->
                if (card.cardExternalID == chain.cardId) {
                    matchingCards?.add(card)
                }
            }
        }
        if (matchingCards.isNullOrEmpty()) {
            noChainEvent.value = Event(Unit)
            return
        }

        // Only the first match is used. Its id is assigned to newCardId and the dashboard card id
        // to oldCardId in the request below.
        val oldCardId = matchingCards!![0].cardExternalID.toString()
        val newCardId = dashboardData?.cardId.toString()
        val replaceCardChainRequest = AccountReplacementRequest().apply {
            this.newCardId = oldCardId
            this.oldCardId = newCardId
        }

        // Start the async coroutine
        viewModelScope.launch {
            ReplaceAccount(
                this@ReplaceCardViewModel,
                replaceCardChainRequest
            )()
        }
    }

    fun postEvent(event: Event<String>, isOutage: Boolean, isError: Boolean){
        // An outage or error message goes to messageEvent; every other message goes to errorEvent.
        if (isOutage || isError){
            messageEvent.value = event
        }else{
            errorEvent.value = event
        }
    }

    fun buildReplaceCardRequest(): ReplaceCardRequest {
        // reason is sent as the string form of replacementReason, and cardId is null when no card
        // is selected.
        return ReplaceCardRequest().apply {
            deliveryType = expediteType
            reason = replacementReason.toString()
            cardId = selectedCard.value?.cardExternalID
            altAddress = if (expediteType == ReplaceCardType.NON_EXPEDITED.type) {
                null // no alt address needed
            } else {
                // The state code comes from selectedState, not from the free-text state LiveData.
                ReplaceCardAddress().apply {
                    addressLine1 = this@ReplaceCardViewModel.addressLine1.value
                    addressLine2 = this@ReplaceCardViewModel.addressLine2.value
                    city = this@ReplaceCardViewModel.city.value
                    setDefaultCountryCode()
                    stateOrProvinceCode = selectedState.value?.getStateCode()
                    postalCode = this@ReplaceCardViewModel.zipCode.value
                }
            }
        }
    }

    fun handleReplaceCardResponse(response: ReplaceCardResponse){
        if (response.isSuccessful) {
            // The !! calls require a successful response to carry both codes. The codes are saved
            // first so that buildErrorMessage below can build a fallback text from them.
            setErrorCodes(
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )
            // Only the pair 0 and 0 counts as success and posts stateEvent.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                stateEvent.value = Event(Unit)
            }else{
                // The pair 50000 and 80001 is passed to BundleArgsChecker.sendEvent with
                // submitErrorEvent and returns early, skipping the generic message.
                if (response.responseCode == 50000 && response.responseDetailCode == 80001){
                    com.google.android.gms.internal.clearcut.BundleArgsChecker.sendEvent("2131952658", submitErrorEvent)
                    return
                }
                val message = response.data?.message?.get(0)?.description
                    ?: AppConstants.AppUtils.buildErrorMessage(errorCodes)
                submitErrorEvent.value = Event(message)
            }
        } else {
            // On a failed call the first message description wins, then the detail description,
            // then errorMessage, which must be non-null or the !! throws.
            val message = response.data?.message?.get(0)?.description
                ?: response.responseDetailDescription
                ?: response.errorMessage!!
            submitErrorEvent.value = Event(message)
        }

    }

    fun setErrorCodes(
        responseCode: Int,
        responseDetailCode: Int,
        responseDetailDescription: String?
    ) {
        // The list is rebuilt on each call. For example, (50000, 12, "") gives ["50000", "12"],
        // because an empty or null description is not added.
        errorCodes.clear()
        errorCodes.add(responseCode.toString())
        errorCodes.add(responseDetailCode.toString())
        if (!responseDetailDescription.isNullOrEmpty()) {
            errorCodes.add(responseDetailDescription)
        }
    }

    /**
     * Returns 0 when no session card matches the dashboard card.
     */
    fun getRecipientAccountKey() = SessionState.cardInfos?.find{ it.cardExternalID == dashboardData?.cardId }?.recipientAccountKey ?: 0

    fun replaceWithCard(){
        // loadingState is set before any branch launches, so each branch's coroutine is expected
        // to clear it.
        loadingState.value = true
        // PB accounts branch on whether any other division qualifies for direct provisioning; a
        // client-issued card (IIB) takes the card typed in; every other type the custom card path.
        if (accountType == CardProductType.PB.value){
            // The default company is the first one with a pay card link. Divisions sharing its
            // divisionKey are excluded below; when no company has that link, the comparison is
            // with null.
            val defaultCompany = SessionState.companies?.find { it.isPayCardAssociated }
            val divisionsList = SessionState.companies?.filter {
                // A company with null organizationInfo or a null flag is skipped.
                it.organizationInfo?.isZalraVioConsentEnabled == true &&
                        it.organizationInfo?.selfAcquisitionTermName != null &&
                        it.organizationInfo?.isDirectProvisioningEnabled == true &&
                        it.organizationInfo?.isCardInventoryAvailable == true &&
                        it.divisionKey != defaultCompany?.divisionKey
            }
            if (divisionsList.isNullOrEmpty()) {  // No eligible divisions
                viewModelScope.launch { ReplaceWithPbCard(this@ReplaceCardViewModel)() }
            } else {  // Eligible divisions exist
                val virtualCardRequest = VirtualCardRequest().apply {
                    cardId = selectedCard.value?.cardExternalID
                }
                viewModelScope.launch { ReplaceVirtualCard(this@ReplaceCardViewModel, virtualCardRequest)() }
            }
        } else if (accountType == CardProductType.IIB.value) {
            viewModelScope.launch { ReplaceWithNewClientIssuedCard(this@ReplaceCardViewModel)() }
        } else {
            viewModelScope.launch { ReplaceWithCustomCard(this@ReplaceCardViewModel)() }
        }
    }

    fun updateRapidCardAccountDetails(){
        val accountRequest = AccountSaveRequest()
        // When no old card matches selectedRecipientCard.cardId, the key and card id are left
        // null.
        val matchingCards = SessionState.cardInfosOld?.filter { it.cardExternalID == selectedRecipientCard.cardId }
        // selectedCardId keeps this key for later reads outside this method.
        selectedCardId = matchingCards?.firstOrNull()?.recipientAccountKey
        accountRequest.recipientAccountKey = selectedCardId
        accountRequest.cardBrandName = dashboardResponse?.data?.brandName
        accountRequest.cardId = matchingCards?.firstOrNull()?.cardExternalID
        accountRequest.resetAccountSourceKey()
        viewModelScope.launch {
            val response = repository.saveAccount(accountRequest)
            // Record the response codes for the fallback error message
            if (response.responseCode != null && response.responseDetailCode != null) {
                setErrorCodes(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
            }
            // A successful call with codes 0 and 0 goes straight on to filterReplacementChains, so
            // chain linking runs only after the account save.
            if (response.isSuccessful) {
                val responseCode = response.responseCode
                val responseDetailCode = response.responseDetailCode

                if (responseCode == 0 && responseDetailCode == 0) {
                    filterReplacementChains()
                } else if (responseCode == 50000 && responseDetailCode == 80001) {
                    com.google.android.gms.internal.clearcut.BundleArgsChecker.sendEvent("2131952658", submitErrorEvent)
                } else {
                    val errors = response.data?.errors
                    // The first error's first detail reason is tried first, then the error
                    // description, then the fault string, then a message built from the saved
                    // codes.
                    val customErrorMessage =
                        errors?.get(0)?.details?.get(0)?.reason
                            ?: errors?.get(0)?.description
                            ?: response.data?.fault?.faultstring
                            ?: AppConstants.AppUtils.buildErrorMessage(errorCodes)
                    submitErrorEvent.value = Event(customErrorMessage)
                }
            } else {
                val errors = response.data?.errors
                // A failed call uses the same order, but falls back to the detail description and
                // then to errorMessage; if all are null, the !! throws.
                val customErrorMessage =
                    errors?.get(0)?.details?.get(0)?.reason
                        ?: errors?.get(0)?.description
                        ?: response.data?.fault?.faultstring
                        ?: response.responseDetailDescription
                        ?: response.errorMessage!!
                submitErrorEvent.value = Event(customErrorMessage)
            }
        }
    }

    fun validateExpMonth(month: String) {
        when {
            month.isEmpty() -> expMonthError.value = R.string.required
            // The pattern accepts digits only.
            !month.matches("\\d+".toRegex()) -> expMonthError.value = R.string.invalid_expmonth
            // Months outside 1 to 12, such as "00" or "13", are rejected here.
            month.toInt() !in 1..12 -> expMonthError.value = R.string.invalid_expmonth
            // Only applies when the year field holds the current year. For example, with
            // currentMonth 9 and month "07", the month is flagged as already expired.
            expYear.value != "" && expYear.value?.toIntOrNull() == currentYear && month.toInt() < currentMonth -> expMonthError.value = R.string.error_exp_month
            else -> expMonthError.value = null
        }
    }

    fun validateExpYear(year: String) {
        when {
            year.isEmpty() -> expYearError.value = R.string.required
            // The regex allows digits only; the range check below rejects any year before
            // currentYear.
            !year.matches("\\d+".toRegex()) -> expYearError.value = R.string.invalid_expyear
            year.toInt() < currentYear -> expYearError.value = R.string.invalid_expyear
            year.toInt() == currentYear -> {
                expYearError.value = null
                // For the current year, the month is checked again, because a month that was valid
                // for a later year may now be in the past.
                validateExpMonth(expMonth.value ?: "")
            }
            // For a later year with a month below currentMonth, any month error left from a
            // current-year check is cleared. For example, month "03" becomes valid again when the
            // year moves on by one.
            expMonth.value?.toIntOrNull() != null && expMonth.value!!.toInt() < currentMonth -> {
                expYearError.value = null
                expMonthError.value = null
            }
            else -> {
                expYearError.value = null
            }
        }
    }

    fun validatePin(fourDigitPin: String){
        // Only the length is checked, so any 4 characters pass. A valid PIN re-checks the confirm
        // field, so a mismatch error appears or clears as the first PIN changes.
        if (validationEnabled.value!!){
            when {
                fourDigitPin.isEmpty() -> pinError.value = R.string.required
                fourDigitPin.length != 4 -> pinError.value = R.string.pin_length_error
                else -> {
                    pinError.value = null
                    validateConfirmPin(confirmPinInput.value ?: "")
                }
            }
        }
    }

    fun validateConfirmPin(fourDigitConfirmPin: String) {
        if (validationEnabled.value!!){
            when {
                fourDigitConfirmPin.isEmpty() -> confirmPinError.value = R.string.required
                fourDigitConfirmPin.length != 4 -> confirmPinError.value = R.string.pin_length_error
                // The confirm PIN is compared with the current pinInput value; an unset pinInput
                // never matches a non-empty confirm value.
                fourDigitConfirmPin != pinInput.value -> confirmPinError.value =
                    R.string.mismatch_pin_error
                else -> confirmPinError.value = null
            }
        }
    }

    fun validateCardNumber(creditCardNumber: String) {
        if (validationEnabled.value!!){
            // Whitespace is removed before counting, so "1234 5678 9012 3456" has 16 characters
            // and passes; the characters are not checked to be digits.
            val creditCard = creditCardNumber.replace("\\s".toRegex(), "")
            when {
                creditCard.isEmpty() -> cardNumberError.value = R.string.required
                creditCard.length != 16 -> cardNumberError.value = R.string.error_card_number
                else -> cardNumberError.value = null
            }
        }
    }

    fun validateCity(city: String) {
        // City and state are only required to be non-empty when validation is on, and they are
        // cleared otherwise.
        cityError.value = if (validationEnabled.value!!) {
            when {
                city.isEmpty() -> R.string.required
                else -> null
            }
        }else{
            null
        }
    }

    fun validateState(state: String) {
        stateError.value = if (validationEnabled.value!!) {
            when {
                state.isEmpty() -> R.string.required
                else -> null
            }
        }else{
            null
        }
    }

    fun validateAddressLine1(streetAddress: String) {
        lastEditedField = "line1"
        val sanitized = AppConstants.AppUtils.sanitizeWithRetry(streetAddress)
        when (sanitized.second) {
            -2 -> addressLine1.value = sanitized.first!!
            -1 -> {}
            else -> cardIdLive.value = sanitized.second
        }
        val exception = "[abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890 .#/-]"
            .toRegex().replace(streetAddress, "")

        if (validationEnabled.value!!){
            when {
                streetAddress.isEmpty() -> {
                    addressLine1Error.value = R.string.required
                }
                exception.isNotEmpty() -> {
                    addressLine1Error.value = R.string.error_special_character
                }
                else -> {
                    addressLine1Error.value = null
                }
            }
        }else{
            addressLine1Error.value = null
        }
    }

    fun validateZipCode(zipCode: String) {
        // Only the length is checked, so five letters such as "ABCDE" also pass.
        zipCodeError.value = if (validationEnabled.value!!) {
            when {
                zipCode.isEmpty() -> R.string.required
                zipCode.length != 5 -> R.string.error_zip_code
                else -> null
            }
        }else{
            null
        }
    }

    fun getAccountDetails(){
        viewModelScope.launch {
            // The first company with a pay card link supplies the organization and division keys;
            // 0 is sent for both when there is none. The !! requires a selected account id.
            val companiesPayCardCompanies = SessionState.companies?.filter { it.isPayCardAssociated == true }?.let { ArrayList(it) }
            val response = repository.getAccountDetail(SessionState.selectedAccountId!!,
                companiesPayCardCompanies?.firstOrNull()?.organizationKey ?: 0,
                companiesPayCardCompanies?.firstOrNull()?.divisionKey ?: 0)
            if (response.isSuccessful) {
                SessionState.accounts = response.recipientAccountDetails
                // With a dashboard, the old card list is kept whole and the cards matching the
                // recipient card are stored. hasOtherCards is true when a primary card has the
                // selected card's id.
                if (hasDashboard){
                    SessionState.cardInfosOld = response.recipientCardInfo
                    val recipientInfoCards = SessionState.cardInfosOld?.filter { it.cardExternalID == selectedRecipientCard.cardId }
                    val cards = SessionState.cardInfosOld?.filter { it.cardExternalID == selectedCard.value?.cardExternalID && it.isPrimary == true }
                    selectedCardList = recipientInfoCards!!
                    hasOtherCards = !cards.isNullOrEmpty()
                    // Only cards whose accountSourceKey is 4 are kept in SessionState.cardInfos,
                    // and both branches apply this filter.
                    SessionState.cardInfos = SessionState.cardInfosOld?.filter { it.accountSourceKey == 4 }
                    // notifyOnLoad lets a caller reload the lists without posting cardListEvent.
                    if (notifyOnLoad) cardListEvent.value = Event(Unit)
                }else{
                    SessionState.cardInfosOld = response.recipientCardInfo
                    SessionState.cardInfos = response.recipientCardInfo?.filter { it.accountSourceKey == 4 }
                    // Store the index of the primary card matching the dashboard card
                    SessionState.cardInfos?.find {
                        it.cardExternalID == dashboardData?.cardId && it.isPrimary == true
                    }?.let {
                        // The index is taken in the filtered list, not in the full card list. When
                        // no primary card matches the dashboard card, accountDetailsErrorEvent is
                        // posted instead.
                        DorviZoViewModel.activeCardIndex = SessionState.cardInfos?.indexOf(it)!!
                        dashboardEvent.value = Event(Unit)
                    } ?: accountDetailsErrorEvent.setValue(Event(Unit))
                }
            } else {
                accountDetailsErrorEvent.setValue(Event(Unit))
            }
        }
    }

    fun getReplacementFee() {
        viewModelScope.launch {
            val requestBody = ReplacementFeeRequest().apply {
                cardId = selectedCard.value?.cardExternalID
                reason = replacementReason.toString()
                // replacementType joins the current and target types with "To", so cardType "A"
                // and accountType "B" give "ATo" followed by "B".
                replacementType = "${cardType}To$accountType"
            }
            val headers = repository.buildHeaders(false).toMutableMap()
            val rawResponse = repository.processResponse(
                RetrofitServices.paymentApi.postReplacementFee(requestBody, headers),
                ReplacementFeeResponse::class.java
            )

            if (rawResponse.isSuccessful) {
                setErrorCodes(rawResponse.responseCode!!, rawResponse.responseDetailCode!!, rawResponse.responseDetailDescription)
                if (rawResponse.responseCode == 0 && rawResponse.responseDetailCode == 0) {
                    replacementFees = rawResponse.data?.expeditedDeliveryFees ?: emptyList()
                    hasNonExpedited = false
                    // The list is rebuilt on every load, so repeated calls do not stack items.
                    feeItems = ArrayList()
                    replacementFees.forEach { fee ->
                        val deliveryType = fee.deliveryType
                        // Any delivery type other than standard, Saturday or rush maps to the
                        // non-expedited values, but a null type gives null and falls back to id -1
                        // and empty text below.
                        val deliveryId = deliveryType?.let {
                            when (it) {
                                ReplaceCardType.STANDARD.type -> ReplaceCardType.STANDARD.id
                                ReplaceCardType.SATURDAY.type -> ReplaceCardType.SATURDAY.id
                                ReplaceCardType.RUSH.type -> ReplaceCardType.RUSH.id
                                else -> ReplaceCardType.NON_EXPEDITED.id
                            }
                        }

                        val cardType = deliveryType?.let {
                            when (it) {
                                ReplaceCardType.STANDARD.type -> ReplaceCardType.STANDARD.type
                                ReplaceCardType.SATURDAY.type -> ReplaceCardType.SATURDAY.type
                                ReplaceCardType.RUSH.type -> ReplaceCardType.RUSH.type
                                else -> ReplaceCardType.NON_EXPEDITED.type
                            }
                        }

                        val days = deliveryType?.let {
                            when (it) {
                                ReplaceCardType.STANDARD.type -> ReplaceCardType.STANDARD.days
                                ReplaceCardType.SATURDAY.type -> ReplaceCardType.SATURDAY.days
                                ReplaceCardType.RUSH.type -> ReplaceCardType.RUSH.days
                                else -> ReplaceCardType.NON_EXPEDITED.days
                            }
                        }

                        // This is overwritten for each fee, so after the loop it holds the last
                        // fee's text id, or null when that fee has no delivery type.
                        feeTextIdLive.value = deliveryType?.let {
                            when (it) {
                                ReplaceCardType.STANDARD.type -> ReplaceCardType.STANDARD.textId
                                ReplaceCardType.SATURDAY.type -> ReplaceCardType.SATURDAY.textId
                                ReplaceCardType.RUSH.type -> ReplaceCardType.RUSH.textId
                                else -> ReplaceCardType.NON_EXPEDITED.textId
                            }
                        }

                        // The flag is set only on an exact match of the non-expedited type, not
                        // for the unknown types mapped to it above.
                        if (deliveryType == ReplaceCardType.NON_EXPEDITED.type) hasNonExpedited = true

                        feeItems.add(
                            ExpediteDelivery(
                                deliveryId ?: -1,
                                accountId,
                                cardType ?: "",
                                days ?: "",
                                AppConstants.AppUtils.formatCurrency(fee.fee ?: 0.0)
                            )
                        )
                    }

                    // A zero-fee non-expedited item with id 0 is added when the response had none,
                    // and this also sets feeTextIdLive to its text id.
                    if (!hasNonExpedited) {
                        feeTextIdLive.value = ReplaceCardType.NON_EXPEDITED.textId
                        feeItems.add(
                            ExpediteDelivery(
                                0,
                                accountId,
                                ReplaceCardType.NON_EXPEDITED.type,
                                ReplaceCardType.NON_EXPEDITED.days,
                                "$0.00"
                            )
                        )
                    }
                    // Items are ordered by id, so the view's order follows the ReplaceCardType ids
                    // and not the response order.
                    if (feeItems.size > 1) feeItems.sortWith(compareBy { it.id })

                    expediteType = ReplaceCardType.NON_EXPEDITED.type
                    // A waived fee shows "$0.00"; otherwise cancelReplaceFee is shown as sent,
                    // which may be null.
                    feeText.value = if (rawResponse.data?.feeWaiver == true) "$0.00" else rawResponse.data?.cancelReplaceFee
                    feeLoadedEvent.value = Event(Unit)
                } else {
                    // Fee errors go to accountErrorEvent, not submitErrorEvent; the 50000 and
                    // 80001 pair is again passed to BundleArgsChecker.sendEvent.
                    if (rawResponse.responseCode == 50000 && rawResponse.responseDetailCode == 80001) {
                        com.google.android.gms.internal.clearcut.BundleArgsChecker.sendEvent("2131952658", accountErrorEvent)
                    } else {
                        val message = rawResponse.data?.message?.get(0)?.description
                            ?: AppConstants.AppUtils.buildErrorMessage(errorCodes)
                        accountErrorEvent.setValue(Event(message))
                    }
                }
            } else {
                // The failure fallback order is the message description, then the detail
                // description, then errorMessage, which must be non-null.
                val message = rawResponse.data?.message?.get(0)?.description ?: rawResponse.responseDetailDescription ?: rawResponse.errorMessage!!
                accountErrorEvent.setValue(Event(message))
            }
        }
    }
}
