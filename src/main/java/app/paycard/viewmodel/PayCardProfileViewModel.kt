/*
 * Holds the state of a pay card profile form and runs the network calls that register the card
 * holder, update the profile, create or save the card account and link a replacement card. Each
 * form field is a LiveData with an observer, added in init, that reruns its validator once
 * validation is switched on. The validator writes a string resource ID or null into the matching
 * error LiveData. The request methods read the fields and SessionState and launch on
 * viewModelScope. On a 0/0 response code pair they call the next step, so a pre-login flow that
 * starts at registerFsvPayCard then runs updateProfile and then fsvAccountCreation. Outcomes reach
 * the UI as one-shot Event values, and response codes collect in errorMessages to build a fallback
 * error text.
 */
package app.paycard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Profile
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountReplacementRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.accountsave.AccountSaveRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.CardReplacementChain
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data
import com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation.FsvAccountCreationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation.FsvRecipientAddress
import com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile.FsvRecipientProfile
import com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard.FsvSytaZoRequest
import com.belrarix.rapidpay.core.data.repository.gateway.fsvupdateprofile.Address
import com.belrarix.rapidpay.core.data.repository.gateway.fsvupdateprofile.FsvUpdateProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.fsvupdateprofile.FsvUpdateProfileResponse
import app.model2.PersonalDataField as ProfileItemType
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.json.RetrofitServices
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Hilt supplies the GatewayRepository through which the request methods reach the backend.
 */
@HiltViewModel
class PayCardProfileViewModel @Inject constructor(
    val gateway: GatewayRepository
) : ViewModel() {

    // Form fields
    var accountCreated = false
    /**
     * Setting any of these fields notifies the observer added in init, which runs the matching
     * validator. The requests read the current values directly when they are built.
     */
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    /**
     * This field is validated for presence and an 11-character length, such as 123-45-6789.
     * updateProfile sends taxIdDigits rather than this field.
     */
    val ssn = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    /**
     * The phone is validated in its formatted form of at least 14 characters but sent with every
     * non-digit removed, so "(555) 123-4567" goes out as 5551234567.
     */
    val phone = MutableLiveData<String>()
    val dateOfBirth = MutableLiveData<String>()

    // Address fields
    val addressLine1 = MutableLiveData<String>()
    /**
     * The second line is optional. An empty value passes validation, and updateProfile sends an
     * unset value as an empty string.
     */
    val addressLine2 = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    /**
     * This value is sent as the address country in fsvAccountCreation.
     */
    val addressSuffix = MutableLiveData<String>()
    val stateName = MutableLiveData<String>()
    /**
     * Holds the key of the chosen state, filled from stateName by stateSyncAction.
     * fsvAccountCreation reads it with !!, so it must be set first. Both address requests find the
     * state code by this key.
     */
    val stateId = MutableLiveData<Int?>()
    val zipCode = MutableLiveData<String>()

    // Dialog and validation
    val showDialogEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()
    /**
     * updateProfile sends only the digits of this value as the SSN, so 123-45-6789 becomes
     * 123456789.
     */
    val taxIdDigits = MutableLiveData<String>()
    /**
     * Gates every validator: while false, field changes leave the error LiveData untouched. The
     * validators read it with !!, so init sets it to false before any observer is attached.
     */
    val isValidationEnabled = MutableLiveData<Boolean>()
    val isEditable = MutableLiveData<Boolean>()

    // Validation errors
    val firstNameError = MutableLiveData<Int?>()
    val lastNameError = MutableLiveData<Int?>()
    val emailError = MutableLiveData<Int?>()
    val dateOfBirthError = MutableLiveData<Int?>()
    val phoneError = MutableLiveData<Int?>()
    val addressLine1Error = MutableLiveData<Int?>()
    val addressLine2Error = MutableLiveData<Int?>()
    val cityError = MutableLiveData<Int?>()
    val stateError = MutableLiveData<Int?>()
    val zipCodeError = MutableLiveData<Int?>()
    val ssnError = MutableLiveData<Int?>()
    /**
     * Receives updateProfile failures, except the 500002/400565 pair, which goes to errorEvent
     * with the server description.
     */
    val profileUpdateError = MutableLiveData<Event<String>>()

    val saveSuccessEvent = MutableLiveData<Event<Unit>>()
    val errorMessageEvent = MutableLiveData<Event<String>>()
    /**
     * companyId receives a divisionKey and divisionId an organizationKey, taken from the
     * registerFsvPayCard response or from loadCompanyIds. fsvAccountCreation sends them back as
     * divisionKey and organizationKey respectively, and updateProfile sends companyId as
     * divisionKey.
     */
    var companyId = 0
    var divisionId = 0
    var isSubmitted = false

    // Data lists
    val states = MutableLiveData<List<State>>()
    /**
     * Holds the stored profile items. When the user is not pre-login, a validator compares the
     * entered value with the item of the same key and flags a difference with empty_error. A
     * missing item compares as an empty string.
     */
    val recipientProfiles = MutableLiveData<List<FsvRecipientProfile>>()

    // Account creation
    val accountCreatedEvent = MutableLiveData<Event<Unit>>()
    val accountCreationError = MutableLiveData<Event<String>>()

    // Card and profile state
    val cardSavedEvent = MutableLiveData<Event<Unit>>()
    val cardError = MutableLiveData<Event<String>>()
    val isLoading = MutableLiveData<Boolean>()
    val profileUpdatedEvent = MutableLiveData<Boolean>()

    // UI state
    var accountTypeId: Int = 0
    var productTypeId: Int = 0
    /**
     * Holds the current card. For a logged-in user, fsvAccountCreation uses its cardId to find
     * replacement chain entries for other cards, and selectedCardId maps it to a recipient account
     * key.
     */
    var cardDetails: Data? =null
    /**
     * Set after a successful account creation to the entries of the cardDetails replacement chain
     * whose cardId differs from the current card.
     */
    var replacementChains: ArrayList<CardReplacementChain>? = null
    /**
     * Holds the session cards whose cardExternalID equals a replacement chain cardId. The first
     * one becomes the new card in the replacement request.
     */
    var matchedCards: ArrayList<RecipientCardInfo>? = null
    val titleRes = MutableLiveData<Int>()
    val refreshEvent = MutableLiveData<Event<Unit>>()
    val submitEvent = MutableLiveData<Event<Unit>>()
    val accountSaveError = MutableLiveData<Event<String>>()
    val accountSaveSuccessEvent = MutableLiveData<Event<Unit>>()
    val finishEvent = MutableLiveData<Event<Unit>>()
    val toastEvent = MutableLiveData<Event<String>>()
    val dismissEvent = MutableLiveData<Event<Unit>>()
    val dashboardEvent = MutableLiveData<Data>()
    /**
     * Each response handler appends its code pair and any description here.
     * AppUtils.buildErrorMessage turns the list into the fallback message when a response carries
     * no error detail.
     */
    val errorMessages = ArrayList<String>()

    var isInitialized = false
    var pendingCode: String? = null
    var isDirty = false
    var validationFlags = Pair(false, false)
    var selectedCard: RecipientCardInfo? = null
    /**
     * Set to "line1" or "line2" by whichever address validator ran last.
     */
    var lastAddressField: String = ""
    val hintText = MutableLiveData<String>()
    val subtitle =
        MutableLiveData<String>()
    /**
     * Starts at 0 and takes the code returned by sanitizeWithRetry when that code is neither -1
     * nor -2.
     */
    val addressErrorRes = MutableLiveData<Int>(0)
    /**
     * Observers added with observeForever are not tied to a lifecycle owner. LiveData calls an
     * observer only once a value has been set, so nothing is validated until each field is first
     * assigned.
     */
    init {
        isValidationEnabled.value = false
        firstName.observeForever { validateFirstName(it) }
        lastName.observeForever { validateLastName(it) }
        email.observeForever { validateEmail(it) }
        phone.observeForever { validatePhone(it) }
        dateOfBirth.observeForever { validateDateOfBirth(it) }
        ssn.observeForever { validateSsn(it) }
        addressLine1.observeForever { validateAddressLine1(it) }
        city.observeForever { validateCity(it) }
        stateName.observeForever { validateState(it) }
        zipCode.observeForever { validateZipCode(it) }
        addressLine2.observeForever { validateAddressLine2(it) }
    }
    /**
     * Builds the account creation request from the session, the ids and the address fields, then
     * sends it. On a 0/0 result it either posts accountCreatedEvent or, for a logged-in user whose
     * card has a replacement chain, first asks the gateway to replace the old card with a matching
     * session card. If cardDetails is null in that case, nothing is posted.
     */
    fun fsvAccountCreation() {
        val accountCreationRequestData = FsvAccountCreationRequest()
        accountCreationRequestData.rapidCardId = SessionState.lastUpdateTime.toString()
        accountCreationRequestData.accountNumber = SessionState.selectedCountry.toString()
        accountCreationRequestData.paymentTypeKey = 4
        accountCreationRequestData.expireMonth = accountTypeId
        accountCreationRequestData.expireYear = productTypeId
        accountCreationRequestData.cardBrandName = SessionState.selectedPaymentMethod
        accountCreationRequestData.organizationKey = divisionId
        accountCreationRequestData.divisionKey = companyId

        val recipientAddress = FsvRecipientAddress()

        val keyAddress = stateId.value
        recipientAddress.stateKey = keyAddress!!
        recipientAddress.line1 = addressLine1.value
        recipientAddress.line2 = addressLine2.value
        recipientAddress.city = city.value
        recipientAddress.zipcode = zipCode.value
        recipientAddress.country = addressSuffix.value
        // The state code comes from the first loaded state with the same key. With no states
        // loaded or no match, it is sent as an empty string.
        val statesList =
            states.value?.filter { state -> state.getStateKey() == stateId.value } as ArrayList? ?: ArrayList()
        recipientAddress.stateCode = if (statesList.isNotEmpty()) statesList[0].getStateCode() ?: "" else ""
        accountCreationRequestData.recipientAddress = recipientAddress

        viewModelScope.launch {
            val response =
                gateway.createFsvAccount(
                    accountCreationRequestData,
                    SessionState.fsvProfileId.toString(), SessionState.isPreLogin
                )
            // isSuccessful only means the call went through. A 0/0 code pair is what counts as
            // created, and any other pair takes the error branch below.
            if (response.isSuccessful) {
                // responseCode and responseDetailCode are read with !!, so a successful response
                // must carry both.
                errorMessages.addErrorMessage(
                    response.responseCode!!,
                    response.responseDetailCode!!,
                    response.responseDetailDescription
                )
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    this@PayCardProfileViewModel.accountCreated = true
                    if (SessionState.isPreLogin) {
                        accountCreatedEvent.value = Event(Unit)
                    } else {
                        val paycard = cardDetails
                        if (paycard != null) {
                            // For example, with cardId 7 and a chain listing cards 7 and 9, only
                            // the entry for card 9 remains.
                            replacementChains =
                                paycard.cardReplacementChain?.filter { pay -> pay.cardId != cardDetails?.cardId }
                                    ?.toMutableList() as ArrayList<CardReplacementChain>?
                            if (replacementChains.isNullOrEmpty()) {
                                accountCreatedEvent.value = Event(Unit)

                            } else {
                                val companies = SessionState.cardInfos
                                if (!companies.isNullOrEmpty()) {
                                    matchedCards = ArrayList()
                                    // map is used here only for its side effect. Each chain entry
                                    // is compared with every session card, so matchedCards follows
                                    // the chain's order and repeats a card that the chain lists
                                    // twice.
                                    replacementChains?.map { rep ->
                                        companies.map {
                                            if (it.cardExternalID == rep.cardId) {
                                                matchedCards?.add(it)
                                            }
                                        }
                                    }
                                    // With no matching session card, the account is reported
                                    // created without a replacement.
                                    if (matchedCards == null || matchedCards!!.isEmpty()) {
                                        accountCreatedEvent.value = Event(Unit)
                                    } else {
                                        // The first matched card's external id becomes newCardId,
                                        // and the current cardId, as text, becomes oldCardId.
                                        val recipientAccountKey = matchedCards!![0]?.cardExternalID
                                        if (recipientAccountKey != null) {
                                            val cardId = cardDetails?.cardId
                                            val requestData =
                                                AccountReplacementRequest().apply {
                                                    oldCardId = cardId.toString()
                                                    newCardId = recipientAccountKey
                                                }
                                            // The replacement call runs in its own coroutine and
                                            // its result posts the created or the error event.
                                            viewModelScope.launch {
                                                val response = gateway.replaceAccount(requestData)
                                                // Besides 0, detail code 400144 is also taken as a
                                                // successful replacement.
                                                if (response.isSuccessful && response.responseCode == 0 && (response.responseDetailCode == 0 || response.responseDetailCode == 400144)) {
                                                    accountCreatedEvent.value = Event(Unit)
                                                } else {
                                                    // A failed replacement shows the server description,
                                                    // or else the message built from errorMessages.
                                                    accountCreationError.value =
                                                        Event(
                                                            response.responseDetailDescription
                                                                ?: AppUtils.buildErrorMessage(errorMessages)
                                                        )
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    accountCreatedEvent.value = Event(Unit)
                                }
                            }
                        }
                    }
                } else {
                    // This code pair maps to a fixed message text rather than the server's.
                    if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                        accountCreationError.value =
                            Event("2131952658")
                    } else {
                        // Here response.data is a list, and only the first error of its first
                        // entry is read. The detail reason is preferred, then the error message,
                        // then the fault string, then the message built from errorMessages.
                        if (!response.data.isNullOrEmpty()) {
                            accountCreationError.value =
                                Event(
                                    (response.data?.get(0)?.errors?.get(0)?.details?.get(0)?.reason
                                        ?: response.data?.get(0)?.errors?.get(0)?.message
                                        ?: response.data?.get(0)?.fault?.faultstring
                                        ?: AppUtils.buildErrorMessage(errorMessages))
                                )

                        } else {
                            accountCreationError.value =
                                Event(
                                    response.responseDetailDescription.toString()
                                )
                        }
                    }
                }
            } else {
                // When the call itself failed, the same chain is tried, then the description, then
                // errorMessage. errorMessage is read with !!, so it must be present when
                // everything before it is null.
                accountCreationError.value =
                    Event(
                        response.data?.get(0)?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.get(0)?.errors?.get(0)?.message
                            ?: response.data?.get(0)?.fault?.faultstring
                            ?: response.responseDetailDescription ?: response.errorMessage!!
                    )

            }
        }
    }
    /**
     * Finds the session card whose external id equals the cardDetails cardId and returns its
     * recipientAccountKey. It returns 0 when cardDetails is null, no card matches, or the key is
     * null.
     */
    val selectedCardId: Int
        get() {
            val cardExtId = cardDetails?.cardId
            val card =
                SessionState.cardInfos?.find { it.cardExternalID == cardExtId }
            return card?.recipientAccountKey ?: 0
        }

    /**
     * Registers the card holder from the form fields, stores the returned keys and profile id,
     * then continues the chain. Pre-login goes to updateProfile, an account creation flow goes to
     * fsvAccountCreation, and anything else goes to updateRapidCardAccountDetails.
     */
    fun registerFsvPayCard() {
        val sytaZoRequestData = FsvSytaZoRequest()
        if (!SessionState.isPreLogin) sytaZoRequestData.markNotPreLogin()
        sytaZoRequestData.firstName = firstName.value.toString()
        sytaZoRequestData.lastName = lastName.value.toString()
        sytaZoRequestData.mobilePhone = this.phone.value?.filter { it.isDigit() }
        sytaZoRequestData.email = this.email.value.toString()
        sytaZoRequestData.dateOfBirth = dateOfBirth.value.toString()
        sytaZoRequestData.cardId = SessionState.lastUpdateTime.toString()

        viewModelScope.launch {
            val response =
                gateway.registerFsvPayCard(sytaZoRequestData, SessionState.isPreLogin)
            if (response.isSuccessful) {
                errorMessages.addErrorMessage(
                    response.responseCode!!,
                    response.responseDetailCode!!,
                    response.responseDetailDescription
                )
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    // A 0/0 response must carry data with both keys, since they are read with !!.
                    this@PayCardProfileViewModel.divisionId = response.data?.organizationKey!!
                    this@PayCardProfileViewModel.companyId = response.data?.divisionKey!!
                    // The returned userDetailKey becomes the profile id that updateProfile sends
                    // in its header and fsvAccountCreation passes to the gateway.
                    SessionState.fsvProfileId = response.data?.userDetailKey.toString()
                    if (SessionState.isPreLogin)
                        updateProfile()
                    else if (SessionState.isAccountCreation) fsvAccountCreation()
                    else
                        updateRapidCardAccountDetails()
                } else {
                    // Known code pairs map to fixed message texts, except 500002/400565, which
                    // shows the server description. Any other pair falls back to the first error
                    // in data, then to the message built from errorMessages.
                    if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                        errorEvent.value = Event("2131952658")
                    } else if (response.responseCode == 500002 && response.responseDetailCode == 40012) {
                        errorEvent.value =
                            Event("2131952937")
                    } else if (response.responseCode == 500002 && response.responseDetailCode == 400565) {
                        errorEvent.value =
                            Event(response.responseDetailDescription.toString())
                    } else {

                        errorEvent.value =
                            Event(
                                (response.data?.errors?.get(0)?.details?.get(0)?.reason
                                    ?: response.data?.errors?.get(0)?.message
                                    ?: response.data?.fault?.faultstring)
                                    ?: AppUtils.buildErrorMessage(errorMessages)
                            )


                    }
                }
            } else {
                errorEvent.value =
                    Event(
                        (response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring)
                            ?: response.responseDetailDescription ?: response.errorMessage!!
                    )
            }
        }
    }

    /**
     * Takes both ids from the first session company flagged as pay card associated, reading its
     * keys with !!. With no list or no flagged company, both ids keep their current values.
     */
    fun loadCompanyIds() {
        val relatedCompany =
            SessionState.companies?.find { recipientCompany: RecipientCompany -> recipientCompany.isPayCardAssociated }
        if (relatedCompany != null) {
            companyId = relatedCompany.divisionKey!!
            divisionId = relatedCompany.organizationKey!!
        }
    }

    /**
     * For a logged-in user, the profile id is replaced by the customer id before the request is
     * built. That id then goes out in the UserId header.
     */
    fun updateProfile() {
        SessionState.fsvProfileId =
            if (SessionState.isPreLogin) SessionState.fsvProfileId else SessionState.customerId.toString()
        val fsvUpdateProfileRequest = FsvUpdateProfileRequest()
        fsvUpdateProfileRequest.cardId = SessionState.lastUpdateTime
        fsvUpdateProfileRequest.firstName = firstName.value.toString()
        fsvUpdateProfileRequest.lastName = this.lastName.value.toString()
        fsvUpdateProfileRequest.dateOfBirth = this.dateOfBirth.value.toString()
        fsvUpdateProfileRequest.phoneNumber = this.phone.value?.filter { it.isDigit() }
        fsvUpdateProfileRequest.emailAddress = this.email.value.toString()
        fsvUpdateProfileRequest.sSN = this.taxIdDigits.value?.filter { it.isDigit() }
        fsvUpdateProfileRequest.divisionKey = companyId
        val address = Address()
        address.addressLine1 = addressLine1.value.toString()
        address.addressLine2 = addressLine2.value ?: ""
        address.city = city.value.toString()
        val states: ArrayList<State?>? =
            states.value?.filter { state -> state.getStateKey() == stateId.value } as ArrayList<State?>?
                ?: ArrayList()
        // The state code is taken from the first state loaded with the chosen key, or sent empty
        // when there is none.
        address.stateCode = if (states!!.isNotEmpty()) states[0]?.getStateCode() ?: "" else ""
        address.zipCode = zipCode.value.toString()
        fsvUpdateProfileRequest.address = address
        viewModelScope.launch {
            // The headers are copied into a new mutable map, so UserId is added without changing
            // the map that buildHeaders returned.
            val headers = gateway.buildHeaders(SessionState.isPreLogin).toMutableMap()
            // Add UserId to headers
            headers["UserId"] = SessionState.fsvProfileId.toString()
            val response = gateway.processResponse(
                RetrofitServices.paymentApi.updateFsvProfile(
                    fsvUpdateProfileRequest,
                    headers
                ),
                FsvUpdateProfileResponse::class.java
            )

            if (response.isSuccessful) {
                // Response was successful

                errorMessages.addErrorMessage(
                    response.responseCode!!,
                    response.responseDetailCode!!,
                    response.responseDetailDescription
                )
                // On 0/0 the next step depends on the session. Pre-login creates the account. A
                // card update either reloads the company ids and creates the account, or saves the
                // selected card. Otherwise the card holder is registered, which in turn continues
                // through registerFsvPayCard's own chain.
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    if (SessionState.isPreLogin) fsvAccountCreation()
                    else if (SessionState.isCardUpdate) {
                        if (SessionState.isAccountCreation) {
                            loadCompanyIds()
                            fsvAccountCreation()
                        } else {
                            updateRapidCardAccountDetails()
                        }
                    } else registerFsvPayCard()
                } else {
                    if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                        profileUpdateError.value =
                            Event("2131952658")
                    } else if (
                        response.responseCode == 500002 && response.responseDetailCode == 40012) {
                        profileUpdateError.value =
                            Event("2131952006")
                    } else if (response.responseCode == 500002 && response.responseDetailCode == 400565) {
                        // Unlike the other failures in this method, this pair is reported through
                        // errorEvent.
                        errorEvent.value =
                            Event(response.responseDetailDescription.toString())
                    } else {
                        profileUpdateError.value =
                            Event(
                                (response.data?.errors?.get(0)?.details?.get(0)?.reason
                                    ?: response.data?.errors?.get(0)?.message
                                    ?: response.data?.fault?.faultstring)
                                    ?: AppUtils.buildErrorMessage(errorMessages)
                            )
                    }
                }
            } else {
                profileUpdateError.value =
                    Event(
                        (response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring)
                            ?: response.responseDetailDescription ?: response.errorMessage!!
                    )

            }
        }
    }

    /**
     * Saves the session's selected pay card with the selected payment method. On 0/0 it sets
     * accountCreated and posts accountSaveSuccessEvent; otherwise accountSaveError gets the mapped
     * or server text. With no selected card, the key and card id go out as null.
     */
    fun updateRapidCardAccountDetails() {
        val accountSaveRequest = AccountSaveRequest()
        val selectedPayCard = SessionState.selectedPayCard
        accountSaveRequest.recipientAccountKey = selectedPayCard?.recipientAccountKey
        accountSaveRequest.cardBrandName = SessionState.selectedPaymentMethod
        accountSaveRequest.cardId = selectedPayCard?.cardExternalID

        viewModelScope.launch {
            val response = gateway.saveAccount(accountSaveRequest)
            if (response.isSuccessful) {
                errorMessages.addErrorMessage(
                    response.responseCode!!,
                    response.responseDetailCode!!,
                    response.responseDetailDescription
                )
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    // Success handling
                    this@PayCardProfileViewModel.accountCreated = true
                    accountSaveSuccessEvent.value = Event(Unit)
                } else {
                    // Error handling
                    if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                        accountSaveError.value =
                            Event("2131952658")
                    } else {
                        accountSaveError.value =
                            Event(
                                (response.data?.errors?.get(0)?.details?.get(0)?.reason
                                    ?: response.data?.errors?.get(0)?.message
                                    ?: response.data?.fault?.faultstring)
                                    ?: AppUtils.buildErrorMessage(errorMessages)
                            )

                    }
                }
            } else {
                // Handle case where response was not successful
                accountSaveError.value =
                    Event(
                        (response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring)
                            ?: response.responseDetailDescription ?: response.errorMessage!!
                    )

            }
        }
    }

    /**
     * For example, with a stored city of "Austin", a logged-in user who enters "Dallas" gets
     * empty_error. Pre-login, any non-empty city passes.
     */
    fun validateCity(value: String) {
        val city = recipientProfiles.value?.firstOrNull { it.itemKey == ProfileItemType.CITY.type }?.itemValue ?: ""
        if (isValidationEnabled.value!!) {
            cityError.value = when {
                value.isEmpty() -> R.string.required
                city != value && !SessionState.isPreLogin -> R.string.empty_error
                else -> null
            }
        }
    }

    /**
     * The date is compared as entered, so it must match the stored item's text exactly.
     */
    fun validateDateOfBirth(value: String) {
        val dob =
            recipientProfiles.value?.firstOrNull { it.itemKey == ProfileItemType.DATE_OF_BIRTH.type }?.itemValue
                ?: ""
        if (isValidationEnabled.value!!) {
            dateOfBirthError.value = when {
                value.isEmpty() -> R.string.required
                dob != value && !SessionState.isPreLogin -> R.string.empty_error
                else -> null
            }
        }
    }

    fun validateEmail(value: String) {
        val email =
            recipientProfiles.value?.firstOrNull { it.itemKey == ProfileItemType.EMAIL_ADDRESS.type }?.itemValue
                ?: ""
        if (isValidationEnabled.value!!) {
            emailError.value = when {
                value.isEmpty() -> R.string.required
                value.length < 6 -> R.string.error_email_length

                !Pattern.compile("^[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+$")
                    .matcher(value)
                    .matches() -> R.string.error_email_format

                email != value && !SessionState.isPreLogin -> R.string.empty_error
                else -> null
            }
        }
    }

    /**
     * Only presence and a minimum of 2 characters are checked, so "J" gets the length error. There
     * is no stored-profile comparison here or for the last name.
     */
    fun validateFirstName(value: String) {
        if (isValidationEnabled.value!!) {
            firstNameError.value = when {
                value.isEmpty() -> R.string.required
                value.length < 2 -> R.string.validation_first_name_length
                else -> null
            }
        }

    }

    fun validateLastName(value: String) {
        if (isValidationEnabled.value!!) {
            lastNameError.value = when {
                value.isEmpty() -> R.string.required
                value.length < 2 -> R.string.validation_last_name_length
                else -> null
            }
        }

    }

    /**
     * Runs sanitizeWithRetry first. Code -2 writes the returned text back into addressLine2, which
     * notifies this observer again with the new value. Code -1 changes nothing, and any other code
     * goes to addressErrorRes. Unlike the first line, an empty second line passes.
     */
    fun validateAddressLine2(value: String) {
        lastAddressField = "line2"
        val result = AppUtils.sanitizeWithRetry(value)
        if (result.second == -2) {
            addressLine2.value = result.first!!
        } else if (result.second != -1) {
            addressErrorRes.value = result.second
        }
        val address =
            recipientProfiles.value?.firstOrNull { it.itemKey == ProfileItemType.ADDRESS_LINE2.type }?.itemValue
                ?: ""
        // The class lists the allowed characters: letters, digits, space, '.', '#', '/' and '-'.
        // Removing all of them leaves only disallowed characters, so "Apt 4, Rear" leaves "," and
        // gets error_special_character.
        val specialCharactersPattern =
            Pattern.compile("[abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890 .#/-]")
        val validAddress = specialCharactersPattern.matcher(value).replaceAll("")
        if (isValidationEnabled.value!!) {
            addressLine2Error.value = when {
                value.isEmpty() -> {
                    null
                }

                validAddress.isNotEmpty() -> {
                    R.string.error_special_character
                }

                address != value && !SessionState.isPreLogin -> R.string.empty_error
                else -> {
                    null
                }
            }
        }
    }

    /**
     * A formatted value such as "(555) 123-4567" is exactly 14 characters, so anything shorter
     * gets the length error.
     */
    fun validatePhone(value: String) {
        val phone =
            recipientProfiles.value?.firstOrNull { it.itemKey == ProfileItemType.PHONE_NUMBER.type }?.itemValue
                ?: ""
        if (isValidationEnabled.value!!) {
            phoneError.value = when {
                value.isEmpty() -> R.string.required
                value.length < 14 -> R.string.validation_phone_length
                // Only the digits of the entry are compared with the stored number, so formatting
                // does not count as a change.
                value.filter { it.isDigit() } != phone && !SessionState.isPreLogin -> R.string.empty_error
                else -> null
            }
        }
    }

    /**
     * An 11-character value such as 123-45-6789 passes. The characters themselves are not checked.
     */
    fun validateSsn(ssn: String) {
        if (isValidationEnabled.value!!) {
            ssnError.value = when {
                ssn.isEmpty() -> R.string.required
                ssn.length < 11 -> R.string.error_ssn_invalid
                else -> null
            }
        }
    }

    /**
     * Compares the stored state code with the code of the loaded state whose name equals
     * stateName. A name that is not in the list compares as an empty code. For example, stored
     * "TX" and a selected "Texas" whose code is "TX" give no error.
     */
    fun validateState(stateName: String) {
        val state =
            recipientProfiles.value?.firstOrNull { it.itemKey == ProfileItemType.STATE.type }?.itemValue
                ?: ""

        if (isValidationEnabled.value!!) {
            stateError.value = when {
                stateName.isEmpty() -> R.string.required

                state != ((states.value!!.find {
                    it.getStateName() == stateName
                })?.getStateCode() ?: "") && !SessionState.isPreLogin -> R.string.empty_error

                else -> null

            }
        }
    }

    /**
     * Follows the same sanitize and character rules as the second line, but the first line is
     * required.
     */
    fun validateAddressLine1(value: String) {
        lastAddressField = "line1"
        val result = AppUtils.sanitizeWithRetry(value)
        if (result.second == -2) {
            addressLine1.value = result.first!!
        } else if (result.second != -1) {
            addressErrorRes.value = result.second
        }

        val address =
            recipientProfiles.value?.firstOrNull { it.itemKey == ProfileItemType.ADDRESS_LINE1.type }?.itemValue
                ?: ""
        val specialCharactersPattern =
            Pattern.compile("[abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890 .#/-]")
        val validAddress = specialCharactersPattern.matcher(value).replaceAll("")
        if (isValidationEnabled.value!!) {
            addressLine1Error.value = when {
                value.isEmpty() -> R.string.required
                validAddress.isNotEmpty() -> R.string.error_special_character
                address != value && !SessionState.isPreLogin -> R.string.empty_error
                else -> null
            }
        }

    }

    /**
     * The value must be exactly 5 characters, so "1234", "123456" and "12345-6789" all get
     * error_zip_code.
     */
    fun validateZipCode(zipCode: String) {
        val zip = recipientProfiles.value?.firstOrNull { it.itemKey == ProfileItemType.ZIP_CODE.type }?.itemValue
            ?: ""
        if (isValidationEnabled.value!!) {
            zipCodeError.value = when {
                zipCode.isEmpty() -> R.string.required
                zipCode.length != 5 -> R.string.error_zip_code
                zipCode != zip && !SessionState.isPreLogin -> R.string.empty_error
                else -> null
            }
        }

    }

    /**
     * Copies the fetched profile into a new Profile, with the date of birth reformatted through
     * AppUtils, and stores it and the onboarding flag in SessionState. A failed response leaves
     * the session untouched and posts nothing.
     */
    fun getProfile() {
        viewModelScope.launch {
            val response = gateway.getProfile()
            if (response.isSuccessful) {
                val profile = Profile()
                // Populate the profile properties from response
                profile.firstName = response.firstName
                profile.lastName = response.lastName
                profile.email = response.email
                profile.phoneNumber = response.contactNumber
                profile.ssn = response.ssn
                profile.customerId = response.customerId
                profile.customerStatus = response.customerStatus
                profile.divisionKey = response.defaultDivision?.divisionKey
                profile.defaultDivision = response.defaultDivision
                profile.key = response.key
                profile.address = response.address
                profile.dob =
                    AppUtils.reformatDateOrDefault(date = response.dateOfBirth)
                // Store the profile in SessionState
                SessionState.profile = profile
                SessionState.isOnBoard = response.isOnBoard
            }
        }
    }

    /**
     * Resolves the chosen state name to its key. The name must match a loaded state, since the
     * first match is taken with states[0] and its key is read with !!. A null or empty name leaves
     * stateId as it was.
     */
    val stateSyncAction: () -> Unit = {
        if (stateName.value != null && stateName.value!!.isNotEmpty()) {
            val states = states.value!!.filter { state -> state.getStateName() == stateName.value.toString() }
            stateId.value = states[0].getStateKey()!!
        }
    }

    /**
     * Lets code outside this class append to errorMessages through the file-private list extension
     * below.
     */
    fun addErrorMessage(errorCode: Int, errorDetailCode: Int, description: String?) =
        errorMessages.addErrorMessage(errorCode, errorDetailCode, description)

    /**
     * loadPaymentTypes, loadStates and markPrimary launch file-level helpers on viewModelScope and
     * pass this view model to them, so their work is cancelled when the view model is cleared.
     */
    fun loadPaymentTypes(key: Int?) { viewModelScope.launch { getPaymentTypes(this@PayCardProfileViewModel, key) } }

    fun loadStates() { viewModelScope.launch { getStates(this@PayCardProfileViewModel) } }

    fun markPrimary(accountId: Int?) { viewModelScope.launch { MarkPrimaryAccountCoroutine(this@PayCardProfileViewModel, accountId)() } }

    /**
     * Suspends until the ViewModelLoadTask built for this view model finishes its invoke call.
     */
    suspend fun loadInitialData() = ViewModelLoadTask(this)()

    companion object {
        // @JvmStatic lets Java call this extension as a static method, passing the view model as
        // the first argument. It starts loadInitialData without the caller needing a coroutine.
        @JvmStatic
        fun PayCardProfileViewModel.launchInitialLoad() {
            viewModelScope.launch {
                loadInitialData()
            }
        }
    }

}

// Records the response codes and, when present, the description for later error messages
private fun MutableList<String>.addErrorMessage(
    errorCode: Int,
    errorDetailCode: Int,
    description: String?
) {
    // Appends the two codes as text, then the description if it has any characters. For example,
    // 500002, 40012 and a null description add only "500002" and "40012".
    this.add(errorCode.toString())
    this.add(errorDetailCode.toString())
    if (!description.isNullOrEmpty()) {
        this.add(description)
    }
}
