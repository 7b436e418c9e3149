/*
 * Drives the log-in screen. It validates the identifier and required fields as they change, starts
 * the device-token call after a valid submit, and stores the login response in SessionState and
 * AccessTokenHolder before loading the profile. Results reach the UI through LiveData, many of
 * them as one-shot Event values. After login, selectOrganization works through organizations one
 * at a time: it pops the head of two parallel key lists, then either loads the next organization
 * or publishes the collected accruals and moves on. User settings are loaded into one of two lists
 * and saved back with a fixed set of feature keys.
 */
package login.viewmodel

import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.app.RpApp
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Accrual
import repository.AuthRepository
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginResponse
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.CardBalance
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSetting
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.sfmc.SFMCBindingRequest
import coroutine.AccessTokenHolder
import kotlinx.coroutines.launch
import status.PasswordStatus
import app.session.SessionPrefs
import app.session.SessionState
import java.util.regex.Pattern

class LoginViewModel(
    val authRepository: AuthRepository,
    val gatewayRepository: GatewayRepository,
) : EmployerDrivenVirtualCardViewModel(gatewayRepository) {

    companion object {
        /**
         * Drops the handled organization and either finishes with the collected accruals
         * or loads the details of the next organization.
         */
        @JvmStatic
        fun selectOrganization(viewModel: LoginViewModel) {
            // companyIds and companyIdStrings are parallel queues whose head is the organization
            // just handled. Each is popped only if non-empty, so a call on empty lists goes
            // straight to finishing.
            if (viewModel.companyIds.isNotEmpty()) {
                viewModel.companyIds.removeAt(0)
            }
            if (viewModel.companyIdStrings.isNotEmpty()) {
                viewModel.companyIdStrings.removeAt(0)
            }

            // Example: with companyIds [7, 9], the first call leaves [9] and loads organization 9;
            // the next call empties the list and takes this branch.
            if (viewModel.companyIds.isEmpty()) {
                SessionState.accruals = viewModel.accrualList
                // The first accrual eligible for on-demand wages or tips becomes the current
                // account. accrualsLoaded is true only when such an accrual exists, and companyOld
                // is looked up by its organization key.
                val currentAccount = SessionState.accruals?.firstOrNull { it.isOnDemandWagesEligible || it.isOnDemandTipsEligible }
                SessionState.accountsLoaded = false
                SessionState.accrualsLoaded = currentAccount != null
                if (currentAccount != null) {
                    SessionState.companyOld = SessionState.companies?.firstOrNull { it.organizationKey == currentAccount.organizationalKey }
                }
                SessionState.firstRun = false
                // A selectedAccountIdOld of 0 sends the UI an organization event; any other value
                // continues through navigateToNextScreen to the skip or device-verification path.
                if (SessionState.selectedAccountIdOld == 0) {
                    viewModel.organizationLiveData.setValue(Event(Unit))
                } else {
                    viewModel.navigateToNextScreen()
                }
            } else {
                // Both heads are read, so companyIdStrings must stay at least as long as
                // companyIds.
                val orgKey = viewModel.companyIds[0]
                val orgConfigKey = viewModel.companyIdStrings[0]
                val viewModelScope = viewModel.viewModelScope
                viewModelScope.launch { viewModel.getFlexWageDetail(orgKey, orgConfigKey) }
            }
        }
    }

    var loginResponse: LoginResponse? = null

    var pendingEmail: String? = null

    val isValidationEnabled = MutableLiveData<Boolean>()
    val emailErrorLiveData = MutableLiveData<Int?>()
    val phoneErrorLiveData = MutableLiveData<Int?>()
    val submitEnabledLiveData = MutableLiveData<Boolean>()
    val emailLiveData = MutableLiveData<String>()
    val passwordLiveData = MutableLiveData<String>()
    val phoneLiveData = MutableLiveData<String>()
    val loginSuccessLiveData = MutableLiveData<Event<Unit>>()
    val deviceVerifiedLiveData = MutableLiveData<Event<Unit>>()

    var hasSkipPermission = false
    var isSkipped = false
    var isFirstLogin = false
    val navigateLiveData = MutableLiveData<Event<Unit>>()
    val skipLiveData = MutableLiveData<Event<Unit>>()
    val settingsSavedLiveData = MutableLiveData<Event<Unit>>()
    val settingsErrorLiveData = MutableLiveData<Event<Unit>>()
    val userLoadedLiveData = MutableLiveData<Event<Unit>>()
    val errorMessageLiveData = MutableLiveData<Event<String>>()
    val organizationLiveData = MutableLiveData<Event<Unit>>()
    val phoneTextLiveData = MutableLiveData<String>()
    val consentLiveData = MutableLiveData<Event<Unit>>()
    val accrualList = arrayListOf<Accrual>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val rememberMeLiveData = MutableLiveData<Boolean>()
    val biometricLiveData = MutableLiveData<Boolean>()
    val tokenKey = "Login_Token"
    val progressLiveData = MutableLiveData<Boolean>()
    var retryCount = -1
    val emailPattern =
        "^[a-zA-Z0-9+._%\\-]{1,256}" +
                "@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+\$"

    var cardBalances = listOf<CardBalance>()
    val settingsLoadedLiveData = MutableLiveData<Event<Unit>>()
    var notificationsEnabled = false
    var promotionsOptIn = false
    var userSettings = arrayListOf<UserSetting>()
    val userSettingsLiveData = MutableLiveData<Event<Unit>>()
    val reminderLiveData = MutableLiveData<Event<Unit>>()
    val sfmcTokenLiveData = MutableLiveData<String>()
    var cachedUserSettings = arrayListOf<UserSetting>()
    val cachedSettingsLiveData = MutableLiveData<Event<Unit>>()
    val documentViewerUrl = "https://docs.google.com/gview?embedded=true&url="
    val contentBaseUrl = "https://content.example/Content/Resource/"
    var isEnabled = true
    val isLoadingFlag = MutableLiveData<Boolean>(false)

    init {
        // The email field starts from the saved preference.
        emailLiveData.value = SessionPrefs.instance.email
        isValidationEnabled.value = false
        rememberMeLiveData.value = false
        biometricLiveData.value = false

        // observeForever fires at once for emailLiveData because it already holds a value.
        // Validation is still off at that point, so the error starts as null. phoneLiveData has no
        // value yet, so its observer first runs when the field is set.
        emailLiveData.observeForever { validateEmailOrPhone(it) }
        phoneLiveData.observeForever { validateRequiredField(it) }

    }

    /**
     * Publishes the phone argument through sfmcTokenLiveData, then sends a binding request only
     * when token is non-empty. The request body carries SessionState.deviceToken rather than the
     * token argument, and the response is not acted on.
     */
    fun bindSFMCDeviceToken(phone: String, token: String) {
        val app = RpApp.instance
        sfmcTokenLiveData.value = phone

        if (!TextUtils.isEmpty(token)) {
            val sfmcBindingRequest = SFMCBindingRequest().apply {
                this.deviceToken = SessionState.deviceToken
            }
            val viewModelScope = viewModelScope
            viewModelScope.launch {
                gatewayRepository.bindSfmc(sfmcBindingRequest).isSuccessful
            }
        }
    }

    /**
     * Copies user details from authProviderInfo into SessionState. In Kotlin, toString on a null
     * value gives the text "null", so a missing field is stored as that text rather than as null.
     */
    fun saveLoginResponse(response: LoginResponse, saveTokens: Boolean) {
        val authProviderInfo = response.authProviderInfo
        SessionState.searchTerm = authProviderInfo?.userInfo?.userId.toString()
        SessionState.selectedAccountId = authProviderInfo?.key
        SessionState.normalizedValue = authProviderInfo?.userInfo?.primaryEmail.toString()
        SessionState.pendingEmail = authProviderInfo?.userInfo?.firstName.toString()
        SessionState.pendingToken = authProviderInfo?.userInfo?.lastName.toString()
        SessionState.pendingPhone = authProviderInfo?.userInfo?.userIdentifier.toString()
        SessionState.pendingName = authProviderInfo?.userInfo?.deviceTokenForSFMC.toString()
        // The full access token is kept either way: the calls that follow (the profile first) send it.
        if (saveTokens) {
            AccessTokenHolder.accessToken = response.accessToken.toString()
        } else {
            AccessTokenHolder.accessToken = response.accessToken.toString()
        }
    }

    /**
     * Stores the received login response, starts the follow-up request
     * and binds the SFMC device token.
     */
    fun completeLogin() {
        // loginResponse must be set before this call; the !! throws otherwise.
        saveLoginResponse(loginResponse!!, true)

        viewModelScope.launch { getProfile() }
        // submit the device token to SFMC
        bindSFMCDeviceToken(
            loginResponse!!.authProviderInfo?.userInfo?.userIdentifier.toString(),
            loginResponse!!.authProviderInfo?.userInfo?.deviceTokenForSFMC ?: ""
        )
    }

    /**
     * Get the email and password values from the UI,
     * perform final validation and send to the server to log in.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun submitLogin() {
        // Validation stays on from here, so the field observers flag errors as the user types.
        isValidationEnabled.value = true
        validateEmailOrPhone(emailLiveData.value ?: "")
        validateRequiredField(phoneLiveData.value ?: "")
        // if no validation errors
        if (phoneErrorLiveData.value == null && emailErrorLiveData.value == null) {
            // Both errors are null only when the identifier passes validateEmailOrPhone and the
            // required field is non-empty.
            isLoadingFlag.value = false
            submitEnabledLiveData.value = true

            // tokenRefreshed is cleared before getDeviceToken is launched, so that call starts
            // with it false.
            SessionState.tokenRefreshed = false
            viewModelScope.launch { getDeviceToken() }
        }
    }

    /**
     * There are two exits. A pending skip permission is consumed, the announcement is set to the
     * SKIP status with page 1, and the skip screen is signalled. Otherwise a VerifyDeviceCoroutine
     * bound to this view model runs in viewModelScope.
     */
    fun navigateToNextScreen() {
        if (hasSkipPermission) {
            // taken once: after the skip the log-in completes and comes back here to verify the device
            hasSkipPermission = false
            SessionState.announcementId = PasswordStatus.SKIP.value
            SessionState.pageNumber = 1
            skipLiveData.value = Event(Unit)
        } else {
            viewModelScope.launch { VerifyDeviceCoroutine(this@LoginViewModel).run() }
        }
    }

    fun saveUserSettings() {
        val settings = UserSettingsRequest()
        val requestList = arrayListOf<UserSetting>()
        // Feature 1 is carried over only when the cache holds exactly one entry with key 1.
        // Example: a cache of [key 1] gives a request with keys 1, 2 and 3; a cache of [key 1, key
        // 2] gives only 2 and 3.
        if (cachedUserSettings.isNotEmpty() && cachedUserSettings.size == 1) {
            if (cachedUserSettings[0].userFeatureKey == 1) {
                requestList.add(cachedUserSettings[0])
            }
        }
        // Keys 2 and 3 are always sent, taking their values from notificationsEnabled and
        // promotionsOptIn.
        requestList.add(UserSetting().apply {
            userFeatureKey = 2
            isEnabled = notificationsEnabled
        })
        requestList.add(UserSetting().apply {
            userFeatureKey = 3
            isEnabled = promotionsOptIn
        })
        settings.settings = requestList
        viewModelScope.launch {
            val response = gatewayRepository.saveUserSettings(settings)
            // A successful response with a non-zero response or detail code emits nothing. Only an
            // unsuccessful response reports its error message.
            if (response.isSuccessful) {
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    settingsSavedLiveData.value = Event(Unit)
                }
            } else {
                errorMessageLiveData.value = Event(response.errorMessage.toString())
            }
        }
    }

    /**
     * Receives phoneLiveData's value from its observer and from submitLogin, and writes the result
     * to emailErrorLiveData. The only check is emptiness, and with validation off the error is
     * cleared.
     */
    fun validateRequiredField(password: String) {
        if (isValidationEnabled.value == true) {
            if (password.isEmpty()) {
                emailErrorLiveData.value = R.string.required
            } else {
                emailErrorLiveData.value = null
            }
        } else {
            emailErrorLiveData.value = null
        }
    }

    /**
     * Writes to phoneErrorLiveData. An all-digit value must be exactly 10 digits; any other value
     * must match emailPattern after trimming. Example: "5551234567" passes, "12345" fails and "
     * " is required. The digit check uses the untrimmed text, so a number with spaces around it is
     * tested against the email pattern instead.
     */
    fun validateEmailOrPhone(emailStr: String) {
        if (isValidationEnabled.value == true) {
            val error = when {
                emailStr.trim().isEmpty() -> R.string.required
                TextUtils.isDigitsOnly(emailStr) && emailStr.length != 10 -> R.string.error_email_or_phone
                !TextUtils.isDigitsOnly(
                    emailStr
                ) && !Pattern.compile(
                    emailPattern
                ).matcher(emailStr.trim()).matches() -> R.string.error_email_or_phone
                else -> null
            }
            phoneErrorLiveData.value = error
        } else {
            phoneErrorLiveData.value = null
        }
    }

    /**
     * primary picks the target list: true fills userSettings, false fills cachedUserSettings,
     * which saveUserSettings reads for feature 1. Null data becomes an empty list. As in saving,
     * only zero response and detail codes count as success.
     */
    fun getUserSettings(primary: Boolean) {
        viewModelScope.launch {
            val response = gatewayRepository.getUserSettings()
            if (response.isSuccessful) {
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    if (primary) {
                        userSettings = response.data ?: arrayListOf()
                        userSettingsLiveData.value = Event(Unit)
                    } else {
                        cachedUserSettings = response.data ?: arrayListOf()
                        cachedSettingsLiveData.value = Event(Unit)
                    }
                }
            } else {
                errorMessageLiveData.value = Event(response.errorMessage.toString())
            }
        }
    }
}
