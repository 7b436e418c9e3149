/*
 * Holds the state and actions behind device registration: OTP validation, the choice between email
 * and SMS delivery, sending a verification mail or two-factor code, fetching a device token and
 * loading recipient companies. For the flex wage step, it walks companyIds and companyIdStrings
 * one organization at a time. For each organization it appends an Accrual and removes the list
 * heads before fetching the next one. When the lists run out, it publishes the results into
 * SessionState and fires onNoOrganizationEvent or onCompleteEvent. UI state is exposed as
 * MutableLiveData, with Event wrappers for one-shot messages and navigation, and gateway calls run
 * in viewModelScope.
 */
package app.registerdevice2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import repository.AuthRepository
import app.coroutines.GatewayClient
import app.feature.VerificationChannel
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.app.RpApp
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Accrual
import com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken.DeviceTokenRequest
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.sfmc.SFMCBindingRequest
import kotlinx.coroutines.launch
import login.viewmodel.EmployerDrivenVirtualCardViewModel

class RegisterDeviceViewModel(
    val authRepository: AuthRepository,
    val gatewayRepository: GatewayRepository
) : EmployerDrivenVirtualCardViewModel(gatewayRepository) {
    val otpEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val otpErrorRes: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val isSubmitting: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val otpCode: MutableLiveData<String> = MutableLiveData<String>()
    val pendingValue: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Chooses what submitVerification sends: true sends a two-factor code, while false or unset
     * sends a verification mail.
     */
    val isDeviceRegistered: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val otpInput: MutableLiveData<String> = MutableLiveData<String>()
    val onSuccessEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val onNoOrganizationEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val onCompleteEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val errorMessage: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()
    val onErrorEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val isFirstLaunch: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val isDeviceTokenPending: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * Gets one entry per organization, in list order, from getFlexWageDetail and
     * processNextOrganization, and is then assigned to SessionState.accruals once the lists are
     * exhausted.
     */
    val accruals: ArrayList<Accrual> = ArrayList<Accrual>()
    val loginTokenKey: String = "Login_Token"
    val toastMessage: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()
    val dialogMessage: MutableLiveData<Event<Pair<String?, String>>> = MutableLiveData<Event<Pair<String?, String>>>()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val navigateBack: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val showSuccess: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val deviceId: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * The observer in init keeps this in step with isEmailSelected, and it starts as email to
     * match that flag's default of true.
     */
    var deliveryMethod: String = VerificationChannel.EMAIL.value
    val isEmailSelected: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val selectedOrganization: MutableLiveData<String> = MutableLiveData<String>()
    val isSmsEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    init {

            // Starting false means validateOtp clears any error until OTP entry is turned on.
            otpEnabled.value = false
            // Each new otpInput value is checked against otpEnabled as it is at that moment, so
            // changing otpEnabled alone does not revalidate.
            otpInput.observeForever { input: String ->
                validateOtp(input)
            }
            // observeForever delivers the current true value at once, so deliveryMethod is set to
            // email right away and switches to SMS whenever the flag turns false.
            isEmailSelected.observeForever { isEmail: Boolean ->
                deliveryMethod = if (isEmail) {
                    VerificationChannel.EMAIL.value
                } else {
                    VerificationChannel.SMS.value
                }
            }
        
    }

    /**
     * Drops the head of companyIds and companyIdStrings, which the caller has just recorded, so
     * both lists must be non-empty on entry, since removeAt(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private fun processNextOrganization() {
        companyIds.removeAt(0)
        companyIdStrings.removeAt(0)

        // Example: with [A, B] left, getFlexWageDetail records A, this call removes A and fetches
        // B, and the recursive call removes B and arrives here with both lists empty.
        if (companyIds.isEmpty()) {

                SessionState.accruals = accruals
                // The first accrual eligible for wages or tips decides accrualsLoaded and which
                // company, matched by organization key, becomes companyOld; if none qualifies,
                // companyOld keeps its earlier value.
                var accrual = accruals.find { it.isOnDemandWagesEligible || it.isOnDemandTipsEligible }
                SessionState.accountsLoaded = false
                SessionState.accrualsLoaded = (accrual != null)
                if (accrual != null) {
                    var company =
                        SessionState.companies?.find { it.organizationKey == accrual.organizationalKey }
                    SessionState.companyOld = company
                }
                SessionState.firstRun = false
                // A selectedAccountIdOld of 0 routes to onNoOrganizationEvent, and any other value
                // fires onCompleteEvent.
                if (SessionState.selectedAccountIdOld == 0) {
                    onNoOrganizationEvent.value = Event(Unit)
                } else {
                    onCompleteEvent.value = Event(Unit)
                }


        } else {

                var organizationKey = this.companyIds[0]
                var organizationId = this.companyIdStrings[0]
                // Each fetch is awaited inside the coroutine before recursing, so organizations
                // are handled one at a time and accruals keeps list order.
                viewModelScope.launch {
                    val response = gatewayRepository.getFlexWageDetail(organizationKey)
                    if (response.isSuccessful) {
                        if (response.data?.isOnDemandWagesEligible == true || response.data?.isOnDemandTipsEligible == true) {
                            accruals.add(
                                Accrual(
                                    organizationKey,
                                    organizationId,
                                    if (response.data?.isOnDemandWagesEligible != null) {
                                        response.data?.isOnDemandWagesEligible.toString()
                                    } else {
                                        null
                                    },
                                    isOnDemandWagesEligible = response.data?.isOnDemandWagesEligible ?: false,
                                    isOnDemandTipsEligible = response.data?.isOnDemandTipsEligible ?: false
                                )
                            )
                        } else {
                            accruals.add(
                                Accrual(
                                    organizationKey,
                                    organizationId,
                                    "false",
                                    isOnDemandWagesEligible = false,
                                    isOnDemandTipsEligible = false
                                )
                            )
                        }
                        processNextOrganization()
                    } else {
                        // A failed response still adds an entry, with a null flag and both
                        // eligibilities false, so one failure does not stop the walk.
                        accruals.add(Accrual(organizationKey, organizationId, null, isOnDemandWagesEligible = false, isOnDemandTipsEligible = false))
                        processNextOrganization()
                    }
                }
            }

    }

    /**
     * Records the flex wage eligibility of the first organization left, then goes on to the next
     * one through processNextOrganization, which drops it from the lists.
     */
    suspend fun getFlexWageDetail(organizationKey: Int, organizationId: String) {
        val response = gatewayRepository.getFlexWageDetail(organizationKey)
        val wages = response.data?.isOnDemandWagesEligible == true
        val tips = response.data?.isOnDemandTipsEligible == true
        // Examples: failed call gives null; success with wages true gives "true"; success with
        // wages false and tips true gives "false"; success with neither, or with no data, gives
        // "false".
        val flag = if (!response.isSuccessful) null else if (wages || tips) response.data?.isOnDemandWagesEligible?.toString() else "false"
        accruals.add(Accrual(organizationKey, organizationId, flag, isOnDemandWagesEligible = response.isSuccessful && wages, isOnDemandTipsEligible = response.isSuccessful && tips))
        processNextOrganization()
    }

    /**
     * Binds the device's push token only when it differs from currentName, the account's; an
     * equal value means it is already bound and nothing is sent.
     */
    fun registerSfmcToken(organizationId: String, currentName: String) {
        var app = RpApp.instance
        // selectedOrganization is set before the comparison, so it changes even when no binding is
        // sent.
        selectedOrganization.value = organizationId

        var exit: Boolean = false
        var deviceToken = SessionState.deviceToken

        if (currentName == deviceToken) {
            exit = true;
        }

        if (!exit) {
            // The request carries SessionState.deviceToken and is sent in viewModelScope without
            // waiting for the result.
            var r = SFMCBindingRequest()
            r.deviceToken = deviceToken

            viewModelScope.launch {
                var response = gatewayRepository.bindSfmc(r)
                if (response.isSuccessful) {

                }
            }
            return
        }
    }

    fun submitVerification() {
        // isSubmitting is raised before either coroutine starts, and this method does not lower
        // it.
        isSubmitting.value = true
        if (isDeviceRegistered.value == true) {
            viewModelScope.launch { SendTwoFactorAuthCodeCoroutine(this@RegisterDeviceViewModel).run() }
        } else {
            viewModelScope.launch { SendVerificationMailCoroutine(this@RegisterDeviceViewModel).run() }
        }
    }


    fun validateOtp(otp: String) {
        val isEnabled = otpEnabled.value == true
        if (isEnabled) {
            // Example: with OTP enabled, "12345" sets validation_otp and "123456" or longer clears
            // the error; with OTP disabled the error is always cleared.
            if (otp.isNotEmpty() && otp.length >= 6) {
                otpErrorRes.value = null
            } else {
                otpErrorRes.value = R.string.validation_otp
            }
        } else {
            otpErrorRes.value = null
        }
    }

    fun getDeviceToken() {
        viewModelScope.launch {
            // The pending request ID, key and device token are emptied before the request, so a
            // failed request leaves them empty rather than holding earlier values.
            GatewayClient.pendingRequestId = "";
            GatewayClient.pendingRequestKey = "";
            GatewayClient.deviceToken = "";
            // deviceId must be set before this call, because a null value throws
            // NullPointerException at !!.
            val request = DeviceTokenRequest(deviceId.value!!)

            val dto = authRepository.requestDeviceToken(request)
            if (dto.isSuccessful) {
                GatewayClient.deviceToken = dto.deviceToken!!
                viewModelScope.launch { GetRequestTokenCoroutine(this@RegisterDeviceViewModel) }
            } else {
                // On failure, errorMessage from the response must be non-null for !!, and it is
                // posted as a one-shot Event.
                errorMessage.value = Event(dto.errorMessage!!)
            }
        }
    }

    fun getDivisions() {
        viewModelScope.launch {
            val dto = gatewayRepository.getDivisions()
            if (dto.isSuccessful) {
                when {
                    // Only a successful call with responseCode and responseDetailCode both 0 is
                    // accepted; anything else posts responseDetailDescription, or errorMessage as
                    // text when that is null.
                    dto.responseCode == 0
                            && dto.responseDetailCode == 0 -> {

                        SessionState.companies = dto.recipientCompanyDetails
                        // Starts selection from the first company. An empty company list selects
                        // none.
                        successCount = 0
                        if (!SessionState.companies.isNullOrEmpty()) addRecipientCompany(SessionState.companies!![successCount])

                    }

                    else -> errorMessage.value = Event(
                        dto.responseDetailDescription ?: dto.errorMessage.toString()
                    )
                }
            } else {
                // A call that fails outright posts errorMessage converted to text.
                errorMessage.value = Event(dto.errorMessage.toString())
            }
        }
    }


}
