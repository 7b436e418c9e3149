/*
 * Runs the add-pay-card flow. fetchDisclosure loads provisioning data, caches the disclaimer in
 * SessionState and shows its first disclosure, and stepNext and stepBack move stepIndex through
 * the cached list. registerRapidPayCard builds a request from the editing company, the current
 * disclosure and the profile address; on success it stores the response and chains
 * fetchCardInventory. getValidationMethods collects error texts into validationErrors, which reset
 * clears along with the payment, state and terms fields. Results reach observers only as LiveData
 * flags and one-shot Event values, all set from coroutines in viewModelScope.
 */
package app.paycard.viewmodel

import com.belrarix.rapidpay.core.data.repository.gateway.provisioning.CardInventoryRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.RetrofitServices
import app.session.SessionState
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Address
import com.belrarix.rapidpay.core.data.model.Disclosure
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.sytazo.NewPayCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.sytazo.NewPayCardResponse
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodRequest
import kotlinx.coroutines.launch

class AddRapidPayCardViewModel(
    private val gatewayRepository: GatewayRepository
) : ViewModel() {

    /**
     * Set by fetchDisclosure and replaced by stepBack and stepNext; reading it before
     * fetchDisclosure succeeds throws UninitializedPropertyAccessException.
     */
    lateinit var disclosure: Disclosure
    var recipientCompanies: List<RecipientCompany>? = emptyList()
    /**
     * Gives read access to the constructor repository without exposing the private property
     * itself.
     */
    val gateway: GatewayRepository get() = gatewayRepository
    val canSubmit = MutableLiveData(false)
    /**
     * Zero-based position in SessionState.disclaimer.disclosures; stepBack and stepNext keep it
     * within 0 to disclosureCount - 1.
     */
    var stepIndex = 0
    val loading = MutableLiveData(false)
    val submitting = MutableLiveData(false)
    val navigateEvent = MutableLiveData<Event<Unit>>()
    val messageEvent = MutableLiveData<Event<String>>()
    val enabled = MutableLiveData<Boolean>()
    var pendingErrors: MutableList<String>? = ArrayList<String>()

    val registerSuccessEvent = MutableLiveData<Event<Unit>>()
    val registerErrorEvent = MutableLiveData<Event<String>>()

    /**
     * resetEvent fires first so observers can clear their views. stepIndex, disclosure and the
     * LiveData flags are left unchanged.
     */
    fun reset() {
        resetEvent.value = Event(Unit)
        paymentName = null
        paymentCode = null
        stateCode = null
        agreedToTerms = false
        validationErrors.clear()
        validationMethods = null
        validationMethodId = null
    }

    /**
     * Errors are appended to validationErrors before the branch, so the list grows across calls
     * until reset empties it.
     */
    fun getValidationMethods(request: ValidationMethodRequest) {
        viewModelScope.launch {
            val response = gatewayRepository.requestValidationMethod(
                request,
                SessionState.isNewEmployee
            )
            BundleArgsChecker.addErrorCodes(validationErrors, response.responseCode!!, response.responseDetailCode!!)
            // A non-empty detail description joins the same list; a null or empty one is skipped.
            response.responseDetailDescription?.takeIf { it.isNotEmpty() }?.let {
                validationErrors.add(it)
            }
            when {
                // Only a successful response with both codes zero counts as success. The offered
                // methods and the card status are stored before validationSuccessEvent fires, so
                // observers can read them.
                response.isSuccessful && response.responseCode == 0 && response.responseDetailCode == 0 -> {
                    validationMethods = response.data?.methods
                    validationMethodId = response.data?.cardStatus
                    validationSuccessEvent.value = Event(Unit)
                }

                // This code pair, on an otherwise successful response, goes to
                // validationErrorEvent through BundleArgsChecker.sendEvent with a fixed string
                // rather than a server message.
                response.isSuccessful && response.responseCode == 50000 && response.responseDetailCode == 80001 -> {
                   BundleArgsChecker.sendEvent("2131952658", validationErrorEvent)
                }

                response.isSuccessful -> {
                    // The first non-null value wins: the first error's first detail reason, then
                    // the first error's message, then the fault string. If none of these exists,
                    // the text is built from validationErrors, for example from the codes and
                    // description added above.
                    val errorMsg =
                        response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: AppConstants.helper.buildErrorMessage(validationErrors)
                    validationErrorEvent.value = Event(errorMsg)
                }

                else -> {
                    // Same chain for a failed call, except it falls back to the detail description
                    // and then errorMessage instead of the collected list.
                    val errorMsg =
                        response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: response.responseDetailDescription
                            ?: response.errorMessage!!
                    validationErrorEvent.value = Event(errorMsg)
                }
            }
        }
    }

    fun registerRapidPayCard() {
        viewModelScope.launch {
            // Ids and the disclosure key are converted with toString, so a missing editing company
            // sends the text "null" for both ids.
            val request = NewPayCardRequest().apply {
                organizationId = SessionState.editingCompany?.organizationId.toString()
                divisionId = SessionState.editingCompany?.divisionId.toString()
                disclosureKey = disclosure.disclosureKey.toString()
                recipientAddress = Address().apply {
                    line1 = SessionState.profile?.address?.line1
                    line2 = SessionState.profile?.address?.line2
                    city = SessionState.profile?.address?.city
                    stateCode = SessionState.profile?.address?.stateCode
                    zipcode = SessionState.profile?.address?.zipcode
                    addressSuffix = SessionState.profile?.address?.addressSuffix
                    country = SessionState.profile?.address?.country
                    county = SessionState.profile?.address?.county
                }
                // The submitting flag is sent as isSelfAcquisition; an unset value counts as
                // false.
                isSelfAcquisition = submitting.value ?: false
            }
            // The header map is copied into a LinkedHashMap for the call, and processResponse
            // turns the raw result into a NewPayCardResponse.
            val response = gatewayRepository.processResponse(
                RetrofitServices.paymentApi.postRegisterRapidPayCard(
                    request,
                    LinkedHashMap(gatewayRepository.buildHeaders(false))
                ), NewPayCardResponse::class.java
            )
            // fetchCardInventory launches its own coroutine, so registerSuccessEvent fires without
            // waiting for the inventory result.
            if (response.isSuccessful && response.responseCode == 0 && response.responseDetailCode == 0) {
                SessionState.newPayCardResponse = response
                fetchCardInventory()
                registerSuccessEvent.value = Event(Unit)
            } else {
                // A successful call with nonzero codes reports its detail description, and a
                // failed call reports its errorMessage. Either becomes the text "null" when
                // absent.
                val errorMsg = when  {
                    response.isSuccessful ->
                        response.responseDetailDescription.toString()

                    else ->
                        response.errorMessage.toString()
                }
                registerErrorEvent.value = Event(errorMsg)
            }
        }
    }

    val resetEvent = MutableLiveData<Event<Unit>?>()
    val errorEvent = MutableLiveData<Event<String>>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val failureEvent = MutableLiveData<Event<String>?>()
    var paymentName: String? = null
    var paymentCode: String? = null

    var stateCode: String? = null

    var agreedToTerms = false
    /**
     * Filled only by getValidationMethods and emptied only by reset.
     */
    private val validationErrors = ArrayList<String>()
    var validationMethods: List<String?>? = null
    val validationSuccessEvent = MutableLiveData<Event<Unit>>()
    val validationErrorEvent = MutableLiveData<Event<String>>()
    /**
     * Holds the card status from the validation response, not a method id.
     */
    var validationMethodId: String? = null
    val processing = MutableLiveData(false)


    fun fetchDisclosure() {
        // loading is raised before the coroutine starts, so the indicator shows at once.
        loading.value = true
        viewModelScope.launch {
            val response  = gatewayRepository.getProvisioningInformation()
            // Needs both a successful call and a body; otherwise errorMessage is posted through
            // messageEvent.
            if (response.isSuccessful && response.data!= null) {
                SessionState.disclaimer = response.data!!.disclaimer
                // The disclaimer is cached in SessionState so stepping reads from it without
                // another request; the first disclosure is shown, whatever company (stepIndex)
                // is chosen.
                disclosure = SessionState.disclaimer.disclosures[0]
                loading.value = false
                navigateEvent.value = Event(Unit)
            } else {
                val errorMsg = response.errorMessage
                loading.value = false
                messageEvent.value = Event(errorMsg!!)
            }
        }
    }

    /**
     * The request goes out only when currentOrganizationCheckBoolean returns a value, which is
     * passed along with a request for AppConstants.paycardTypeId. Success caches the data as
     * companyInventory and navigates.
     */
    fun fetchCardInventory() {
        viewModelScope.launch {
            loading.value = true
            var cardInventoryRequest = CardInventoryRequest(AppConstants.paycardTypeId)
            val response =
                SessionState.currentOrganizationCheckBoolean()?.let {
                    gatewayRepository.getCardInventory(
                        cardInventoryRequest,
                        it
                    )
                }
            if (response!!.isSuccessful && response.data!= null) {
                SessionState.companyInventory = response.data!!
                loading.value = false
                navigateEvent.value = Event(Unit)
            } else {
                val errorMsg = response.errorMessage
                loading.value = false
                messageEvent.value = Event(errorMsg!!)
            }
        }
    }

    /** A directly issued card: its number is fetched, then its validation follows (successEvent). */
    suspend fun saveCompanyChanges() = FetchNewRapidPayCardNumber(this)()

    fun getDisclosureNumberedTitle(): String {
        // Example: stepIndex 1 with disclosureCount 3 gives "Title (2 of 3)".
        return "${disclosure.title} (${stepIndex + 1} of ${SessionState.disclaimer.disclosureCount})"
    }

    /**
     * The property disclosure already has a JVM getter named getDisclosure, so this function needs
     * another JVM name to avoid a clash.
     */
    @JvmName("disclosureValue")
    fun getDisclosure() = disclosure

    fun getCompany() = SessionState.editingCompany

    /**
     * Same JVM name clash as getDisclosure, here with the recipientCompanies getter.
     */
    @JvmName("recipientCompaniesValue")
    fun getRecipientCompanies() = recipientCompanies

    /**
     * Does nothing at index 0. Otherwise it steps back one, raises loading and emits
     * navigateEvent.
     */
    fun stepBack() {
        if (stepIndex > 0) {
            loading.value = true
            stepIndex--
            disclosure = SessionState.disclaimer.disclosures[stepIndex]
            navigateEvent.value = Event(Unit)
        }
    }

    fun stepNext() {
        // Example: with disclosureCount 3, stepIndex stops at 2 and further calls do nothing.
        if (stepIndex < SessionState.disclaimer.disclosureCount - 1) {
            loading.value = true
            stepIndex++
            disclosure = SessionState.disclaimer.disclosures[stepIndex]
            navigateEvent.value = Event(Unit)
        }
    }



    /**
     * Kept in the companion so callers can check session state without a view model instance.
     */
    companion object {
        /**
         * Determines whether the currently editing company has self acquisition, a self acquisition
         * term name, direct provisioning and card inventory, and differs from the pay card associated company.
         *
         * @return true if all of this holds, false otherwise
         */
        fun hasUnsavedCompanyChange(): Boolean {
            // A null editingCompany or organizationInfo makes each == true check false, so the
            // result is false. If no company is pay-card-associated, the right side is null and
            // any non-null divisionKey counts as different.
            return ((SessionState.editingCompany
                ?.organizationInfo
                ?.isSelfAcquisitionEnabled == true
                    && SessionState.editingCompany
                ?.organizationInfo?.selfAcquisitionTermName != null
                    && SessionState.editingCompany
                ?.organizationInfo
                ?.isDirectProvisioningEnabled == true
                    && SessionState.editingCompany
                ?.organizationInfo
                ?.isCardInventoryAvailable == true
                    && SessionState.editingCompany?.divisionKey
                    != SessionState.companies?.firstOrNull { it.isPayCardAssociated }
                ?.divisionKey))
        }
    }
}
