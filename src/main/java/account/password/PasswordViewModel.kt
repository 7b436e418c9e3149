/*
 * Validates the three fields of a password-change form as they are edited and publishes the
 * results as LiveData, then, in the companion, walks a list of organization keys and copies a
 * login response into SessionState. Observers registered in init send each edit through
 * checkPasswordStrength and the validate methods. These write error pairs and rule flags for the
 * screen to read. Editing the current password re-runs new-password validation, which in turn
 * re-runs confirm validation, so all three fields stay in step. processNextOrganization consumes
 * one key per call until the list is empty, then publishes accruals and ends.
 */
package account.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import repository.AuthRepository
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Accrual
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginResponse
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import coroutine.AccessTokenHolder
import kotlinx.coroutines.launch
import login.viewmodel.EmployerDrivenVirtualCardViewModel
import java.util.regex.Pattern
import account.password.changePassword as sendChangePassword

class PasswordViewModel(
    val authRepository: AuthRepository, val gatewayRepository: GatewayRepository) : EmployerDrivenVirtualCardViewModel(gatewayRepository) {

    var pendingUpdate = false
    val confirmPassword = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()
    val submitEvent = MutableLiveData<Event<Unit>>()
    val currentPassword = MutableLiveData<String>()
    /**
     * Each error pair holds a string resource for the message and a color resource.
     * checkPasswordStrength can instead put -1 in the first slot, with black_hint as the color, so
     * readers must not treat the first slot as a resource id.
     */
    val currentPasswordError = MutableLiveData<Pair<Int, Int>>()
    val newPasswordError = MutableLiveData<Pair<Int, Int>>()
    val confirmPasswordError = MutableLiveData<Pair<Int, Int>>()
    val accruals: ArrayList<Accrual> = arrayListOf()

    /**
     * These rule flags are set by validateNewPassword and validateConfirmPassword from the latest
     * text, separately from the verdict in the error pairs.
     */
    val lengthValid = MutableLiveData<Boolean>()
    val passwordsMatch = MutableLiveData<Boolean>()
    val meetsCriteria = MutableLiveData<Boolean>()
    val hasLetterAndDigit = MutableLiveData<Boolean>()
    val hasSpecialChar = MutableLiveData<Boolean>()
    val hasNoSpaces = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val navigateEvent = MutableLiveData<Event<Unit>>()
    val accountEvent = MutableLiveData<Event<Unit>>()
    val backEvent = MutableLiveData<Event<Unit>>()
    val toastEvent = MutableLiveData<Event<String>>()
    val dismissEvent = MutableLiveData<Event<Unit>>()
    val errorCodeEvent = MutableLiveData<Event<Int>>()
    val loginState = MutableLiveData<Int>()
    val acceptedState = MutableLiveData<Boolean>()
    val loginTokenKey = "Login_Token"
    val passwordHint = MutableLiveData<String>()
    val showProgress = MutableLiveData(false)

    val finishEvent = MutableLiveData<Event<Unit>>()
    val showError = MutableLiveData<Boolean>()

    /**
     * The lookaheads require at least one digit, one lowercase letter, one uppercase letter, one
     * of !@$%&*? and no whitespace, with at least 4 characters in all. The 8..12 length limit is
     * checked separately in checkPasswordStrength. For example, Abcdef1! matches, while Abcdefgh1
     * fails because it has none of the listed symbols.
     */
    val passwordPattern: String = "(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@$%&*?])(?=\\S+$).{4,}$"

    /**
     * observeForever has no lifecycle owner, so these observers fire every time a new value is set
     * on the three fields.
     */
    init {
        // A non-empty current password also re-validates the new password inside
        // checkPasswordStrength, so a new password equal to the current one is flagged again.
        currentPassword.observeForever { password ->
            currentPasswordError.value = checkPasswordStrength(password, "CURRENT_PWD", false)
        }

        newPassword.observeForever { password ->
            validateNewPassword(password, false)
        }

        confirmPassword.observeForever { password ->
            validateConfirmPassword(password)
        }
    }

    fun changePassword() {
        // The password is sent only once the two-factor check has set pageNumber to 1; otherwise
        // showProgress opens that check.
        if (app.session.SessionState.pageNumber == 1) {
            // loading is set before the coroutine starts, so it is already true while
            // sendChangePassword runs.
            loading.value = true
            viewModelScope.launch {
                sendChangePassword()
            }
        } else {
            showProgress.value = true
        }
    }

    fun validateConfirmPassword(password: String) {
        confirmPasswordError.value = checkPasswordStrength(password, "CONFIRM_PWD", false)
        // A match needs a non-empty confirmation equal to newPassword.value.toString(), so an
        // empty confirmation is never a match, even when the new password is empty too.
        passwordsMatch.value = (password.isNotEmpty() && password == newPassword.value.toString())
    }

    fun validateNewPassword(password: String, checkValues: Boolean) {
        newPasswordError.value = checkPasswordStrength(password, "NEW_PWD", checkValues)

        val confirmPasswordField = confirmPassword.value
        // This result goes to passwordsMatch below, but the validateConfirmPassword call at the
        // end overwrites it whenever confirmPassword has a value.
        val confimPWdValidation = !confirmPasswordField.isNullOrEmpty() && confirmPassword.value == password

        // hasLetterAndDigit is true only when both the lowercase pattern and the uppercase pattern
        // find a match.
        val validationRule = app.util2.AppConstants.lowercasePattern.containsMatchIn(password) &&
                                app.util2.AppConstants.uppercasePattern.containsMatchIn(password)
        hasLetterAndDigit.value = validationRule

        // hasSpecialChar is set from digitPattern, and meetsCriteria below is set from
        // containsSpecialChar; the screen reads the flags by these sources.
        val valudRulehasSpecialChars = app.util2.AppConstants.digitPattern.containsMatchIn(password)
        hasSpecialChar.value = valudRulehasSpecialChars

        val validMeets = app.util2.AppConstants.AppUtils.containsSpecialChar(password)
        meetsCriteria.value = validMeets

        passwordsMatch.value = confimPWdValidation
        // The range is inclusive: 8 and 12 characters pass, while 7 and 13 fail.
        lengthValid.value = password.length in 8..12

        // This runs last, so confirmPasswordError and passwordsMatch reflect the password just
        // set. It is skipped while confirmPassword has never been given a value.
        confirmPassword.value?.let { validateConfirmPassword(it) }
    }

    /**
     * Builds the message/color pair for one field in three stages: the empty case, then the
     * pattern and length checks, then per-field overrides. checkValues only matters for empty
     * text. For CURRENT_PWD with non-empty text, it first re-validates the new password as a side
     * effect.
     */
    fun checkPasswordStrength(password: String, passwordField: String, checkValues: Boolean = false): Pair<Int, Int> {
        var lengthState: Pair<Int, Int>

        if (password.isEmpty()) {
            if (password.isEmpty() && checkValues) {
                // -1 marks a new-password field that was left empty before
                if (newPasswordError.value == null || newPasswordError.value?.first == -1) {
                    return Pair(-1, R.color.black_hint)
                }
            }
            // Empty text that does not hit the -1 case above gets password_empty.
            lengthState = Pair(R.string.password_empty, R.color.black_hint)
        } else {
            val pattern = Pattern.compile(passwordPattern)

            val field = passwordField == "CURRENT_PWD"

            // Traces: Abcdef1! (8 characters, matches) gives strong_password in dark_green. abc
            // fails both checks and gives password_criteria_error in brand_primary. abcdefgh (8
            // characters, no digit) gives the same message in yellow. Abcdefghijk1!x (14
            // characters, matches) gives password_length in yellow.
            val state = when {
                password.length in 8..12 && pattern.matcher(password).matches() -> {
                    // The re-validation runs before the pair is returned, so newPasswordError is
                    // already updated by the time currentPasswordError is set.
                    if (field) validateNewPassword(newPassword.value ?: "", true)
                    Pair(R.string.strong_password, R.color.dark_green)
                }

                else -> {
                    if (field) validateNewPassword(newPassword.value ?: "", true)

                    when {
                        !pattern.matcher(password).matches() && password.length !in 8..12 ->
                            Pair(R.string.password_criteria_error, R.color.brand_primary)

                        !pattern.matcher(password).matches() ->
                            Pair(R.string.password_criteria_error, R.color.yellow)

                        else ->
                            Pair(R.string.password_length, R.color.yellow)
                    }
                }
            }
            lengthState = state
        }

        // The overrides come after the strength verdict. A new password equal to the current one
        // becomes password_not_same whatever its strength. A confirmation becomes
        // password_mismatch only if it was otherwise strong; a weak confirmation keeps its
        // strength message.
        if (password.isNotEmpty()) {
            if ((passwordField == "NEW_PWD" || passwordField == "CONFIRM_PWD")) {
                if (passwordField == "NEW_PWD" && password == currentPassword.value) {
                    lengthState = Pair(R.string.password_not_same, R.color.yellow)
                } else if (passwordField == "CONFIRM_PWD" && lengthState.first == R.string.strong_password && password != newPassword.value) {
                    lengthState = Pair(R.string.password_mismatch, R.color.yellow)
                }
            }
        }
        return lengthState
    }

    companion object {

        /**
         * Expects companyIds to be non-empty on entry, because removeAt(0) runs first. It drops
         * the key already handled and fetches the new head, if there is one. With keys [a, b, c],
         * the first call fetches b, the second fetches c, and the third finds the list empty and
         * ends.
         */
        fun processNextOrganization(passwordViewModel: PasswordViewModel) {
            val organizationKey = passwordViewModel.companyIds
            organizationKey.removeAt(0)
            if (organizationKey.isEmpty()) {
                app.session.SessionState.accruals = passwordViewModel.accruals
                if (passwordViewModel.loginState.value != 1) {
                    // accrualsLoaded is true only when some accrual is eligible for on-demand
                    // wages or tips. Only in that case is companyOld changed, to the company whose
                    // organizationKey equals that accrual's organizationalKey.
                    val account = app.session.SessionState.accruals?.firstOrNull {
                        it.isOnDemandWagesEligible || it.isOnDemandTipsEligible
                    }

                    app.session.SessionState.accountsLoaded = false
                    app.session.SessionState.accrualsLoaded = account != null

                    account?.let {
                        app.session.SessionState.companyOld = app.session.SessionState.companies?.firstOrNull { company ->
                            company.organizationKey == account.organizationalKey
                        }
                    }
                }
                app.session.SessionState.firstRun = false
                val selectedAccountId = app.session.SessionState.selectedAccountIdOld
                // A null or nonzero selectedAccountIdOld leads to updateResetPasswordAction; only
                // exactly 0 raises submitEvent.
                if (null == selectedAccountId || selectedAccountId != 0) {
                    passwordViewModel.viewModelScope.launch {
                        updateResetPasswordAction(passwordViewModel)
                    }
                } else {
                    passwordViewModel.submitEvent.value = Event(Unit)
                }

            } else {
                val orgId = organizationKey.first()
                val id = passwordViewModel.companyIdStrings.first()

                passwordViewModel.viewModelScope.launch {
                    getOraganisationDetail(passwordViewModel, orgId, id)
                }
            }
        }

        private suspend fun getOraganisationDetail(passwordViewModel: PasswordViewModel, orgKey: Int, id: String) {
            // The flex wage detail of this organization; its result continues the chain.
            passwordViewModel.getFlexwageDetail(orgKey, id)
        }


        suspend fun updateResetPasswordAction(passwordViewModel: PasswordViewModel) {
        }

        /**
         * Copies the login response into SessionState and sets the access token. Kotlin's
         * toString() on a null chain yields the text "null", so a missing user field is stored as
         * that text rather than as null, while selectedAccountId keeps the raw key, null included.
         * The pairings are exactly as written; for example, firstName goes to pendingEmail and
         * lastName to pendingToken.
         */
        fun saveLoginSession(passwordviewModel: PasswordViewModel, body: LoginResponse) {
            app.session.SessionState.searchTerm = body.authProviderInfo?.userInfo?.userId.toString()
            app.session.SessionState.selectedAccountId = body.authProviderInfo?.key
            app.session.SessionState.normalizedValue = body.authProviderInfo?.userInfo?.primaryEmail.toString()
            app.session.SessionState.pendingEmail = body.authProviderInfo?.userInfo?.firstName.toString()
            app.session.SessionState.pendingToken = body.authProviderInfo?.userInfo?.lastName.toString()
            app.session.SessionState.pendingPhone = body.authProviderInfo?.userInfo?.userIdentifier.toString()
            app.session.SessionState.pendingName = body.authProviderInfo?.userInfo?.deviceTokenForSFMC.toString()

            AccessTokenHolder.accessToken = body.accessToken.toString()
        }
    }
}
