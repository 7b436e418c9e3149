/*
 * Holds the state of the enrollment profile form as LiveData and revalidates each field whenever
 * its value changes, through observers that init registers. Each validator writes a string
 * resource id, or null, into that field's error LiveData, and writes only null while
 * validationEnabled is false. The password fields produce (message resource, color resource)
 * strength pairs and boolean checklist flags. The enrollment extension function reads these same
 * fields and reports its outcome through enrollError, successMessage, enrollMessage and
 * enrollResult.
 */
package melmetix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.kiosk.KioskProfileData
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails

class KioskProfileViewModel(val gateway: GatewayRepository) : ViewModel() {

    // Data
    var dialog: KioskProfileData? = null
    var retryCount = 0
    var employerRef: String? = null
    var employerNote: String? = null
    lateinit var employerDetails: EmployerDetails
    var lastInput: String? = null
    lateinit var organizationID: String
    var pendingCode: Int? = null
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    /**
     * The first value is the email at construction time, which is null because email has no value
     * yet. The second value flips to true the first time email changes. Until that happens, an
     * empty confirmation field shows no error.
     */
    var emailState: Pair<String?, Boolean> = Pair(email.value, false)
    val emailConfirmation = MutableLiveData<String>()
    val middleName = MutableLiveData<String>() // holds the date of birth
    val phoneNumber = MutableLiveData<String>()
    val employeeId = MutableLiveData<String>()
    val ssn = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()

    // Password Strength In Words
    val newPasswordStrength = MutableLiveData<Pair<Int, Int>?>()
    val confirmPasswordStrength = MutableLiveData<Pair<Int, Int>?>()

    // Individual Validation Checks
    val newPasswordLengthValid = MutableLiveData<Boolean>()
    val confirmPasswordMatches = MutableLiveData<Boolean>()
    val passwordCompliant = MutableLiveData<Boolean>()
    val newPasswordMixedCase = MutableLiveData<Boolean>()
    val newPasswordHasSymbol = MutableLiveData<Boolean>()

    // Error message to show under each field
    val firstNameError = MutableLiveData<Int?>()
    val lastNameError = MutableLiveData<Int?>()
    val emailHintError = MutableLiveData<Int?>()
    val emailError = MutableLiveData<Int?>()
    val middleNameError = MutableLiveData<Int?>()
    val ssnError = MutableLiveData<Int?>()
    val employeeIdError = MutableLiveData<Int?>()

    val validationEnabled = MutableLiveData<Boolean>()
    val submitted = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Event<Int>?>()
    val enrollError = MutableLiveData<Event<String>?>()
    val successMessage = MutableLiveData<Event<String>?>()
    val enrollMessage = MutableLiveData<Event<String>?>()
    var enrollResult: Pair<Int, Int> = Pair(0, 0)

    // Event Handling
    val navigateEvent = MutableLiveData<Event<Unit>?>()
    /**
     * The local part is 1 to 256 allowed characters. It is followed by a domain label that starts
     * with a letter or digit, then one or more dot-separated labels.
     */
    val emailRegex =
        "^[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+\$"
    /**
     * The lookaheads require at least one digit, one lowercase letter, one uppercase letter, one
     * of !@$%&*? and no whitespace, with a total length of at least 4.
     */
    val passwordRegex =
        "(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@\$%&*?])(?=\\S+\$).{4,}\$"
    var isEnabled = true
    var isVisible = true

    init {
        // Set before any validator can run, because every validator reads validationEnabled.value
        // with !! and would throw on null.
        validationEnabled.value = false

        // Live validation for user typing.
        firstName.observeForever { validateFirstName(it.trim()) }
        lastName.observeForever { validateLastName(it.trim()) }
        email.observeForever {
            // The first time email differs from its initial value, it is marked as edited and the
            // confirmation is revalidated. A confirmation typed earlier then gets its mismatch
            // check.
            if (it.toString() != emailState.first && emailState.second == false) {
                emailState = Pair(emailState.first, true)
                validateEmailConfirmation(emailConfirmation.value ?: "")
            }
            validateEmail(it.trim(), isConfirm = false)
        }
        emailConfirmation.observeForever { if (it != null) validateEmailConfirmation(it) }
        middleName.observeForever { validateMiddleName(it) }
        newPassword.observeForever { if (it != null) validateNewPassword(it) }
        confirmPassword.observeForever { if (it != null) validateConfirmPassword(it) }
        ssn.observeForever { validateSsn(it.trim()) }
        employeeId.observeForever { validateEmployeeId(it.trim()) }
    }

    fun validateEmailConfirmation(confirmEmail: String) {
        // An empty confirmation stays error-free only until the email has been edited. After that
        // it goes through the full check, which reports required.
        if (!emailState.second && confirmEmail.isEmpty()) {
            if (!emailState.second && confirmEmail.isEmpty()) {
                if (emailError.value != null) {
                    emailError.value = null
                }
            }
        } else {
            // With isConfirm set, validateEmail writes to emailError and also compares the value
            // with email.
            validateEmail(confirmEmail, isConfirm = true)
        }
    }

    fun validateConfirmPassword(password: String) {
        // The "CONFIRM_PWD" tag lets evaluatePasswordStrength replace a strong result with a
        // mismatch result.
        val confirm = evaluatePasswordStrength(password, "CONFIRM_PWD")

        confirmPasswordStrength.value = confirm
        confirmPasswordMatches.value =
            password.isNotEmpty() && password == newPassword.value.toString()
    }

    fun validateNewPassword(password: String) {
        val new = evaluatePasswordStrength(password, "NEW_PWD")
        newPasswordStrength.value = new
        // The range is inclusive, so 7 characters gives false, 8 and 12 give true, and 13 gives
        // false.
        val longer = password.length in 8..12
        val passwordsmatched =
            !confirmPassword.value.isNullOrEmpty() && confirmPassword.value == password
        newPasswordMixedCase.value = AppConstants.lowercasePattern.containsMatchIn(password) &&
                AppConstants.uppercasePattern.containsMatchIn(password)
        newPasswordHasSymbol.value = AppConstants.digitPattern.containsMatchIn(password)
        passwordCompliant.value = AppConstants.containsSpecialChar(password)

        // The match flag is recomputed here, so editing the new password after the confirmation
        // updates it.
        confirmPasswordMatches.value = passwordsmatched
        newPasswordLengthValid.value = longer
        val cPwd = confirmPassword.value
        // Reruns the confirm check because the confirmation's strength pair depends on the current
        // newPassword.
        if (!cPwd.isNullOrEmpty()) {
            validateConfirmPassword(cPwd)
        }
    }

    fun validateMiddleName(mname: String) {
        if (validationEnabled.value!!) {
            middleNameError.value = if (mname.isEmpty()) R.string.required else null
        } else {
            middleNameError.value = null
        }
    }

    fun validateEmail(email: String, isConfirm: Boolean) {
        if (validationEnabled.value!!) {
            val error = when {
                email.isEmpty() -> R.string.required
                email.length < 6 -> R.string.error_email_length
                !email.matches(Regex(emailRegex)) -> R.string.error_email_format
                else -> null
            }
            if (isConfirm) {
                emailError.value = if (error != null) {
                    error
                } else {
                    // The mismatch check runs only when the format passes. It compares against
                    // email.value as stored, without trimming.
                    if (email != this.email.value) R.string.email_mismatch else null
                }
            } else {
                emailHintError.value = error
            }
        } else {
            if (isConfirm) {
                emailError.value = null
            } else {
                emailHintError.value = null
            }
        }
    }

    fun validateEmployeeId(input: String) {
        if (validationEnabled.value!!) {
            val error = when {
                input.isEmpty() -> R.string.required
                // Two characters gives emp_id_error, 36 characters passes and 37 gives the error.
                input.length !in 3..36 -> R.string.emp_id_error
                else -> null
            }
            employeeIdError.value = error
        } else {
            employeeIdError.value = null
        }
    }

    fun validateFirstName(name: String) {
        if (validationEnabled.value!!) {
            val error = when {
                name.isEmpty() -> R.string.required
                // The name is already trimmed, so " a " becomes "a" and gets the length error.
                name.length < 2 -> R.string.validation_first_name_length
                else -> null
            }
            firstNameError.value = error
        } else {
            firstNameError.value = null
        }
    }

    fun validateLastName(name: String) {
        if (validationEnabled.value!!) {
            val error = when {
                name.isEmpty() -> R.string.required
                name.length < 2 -> R.string.validation_last_name_length
                else -> null
            }
            lastNameError.value = error
        } else {
            lastNameError.value = null
        }
    }

    /**
     * Returns a pair of (message string resource, color resource). "Abcdef1!" matches the pattern
     * with 8 characters, so it is strong and dark green. "abc" fails both checks, so it gets the
     * criteria error in brand_primary. "abcdefgh" has a valid length but no uppercase, digit or
     * symbol, so it gets the criteria error in yellow. "Abcdefghij12!@" matches but has 14
     * characters, so it gets the length message in yellow.
     */
    fun evaluatePasswordStrength(
        password: String,
        field: String
    ): Pair<Int, Int> {
        val regex = Regex(passwordRegex)
        var confirmPwdStrength = when {
            password.isEmpty() -> R.string.password_empty to R.color.black_hint
            regex.matches(password) && password.length in 8..12 ->
                R.string.strong_password to R.color.dark_green

            !regex.matches(password) && password.length !in 8..12 ->
                R.string.password_criteria_error to R.color.brand_primary

            !regex.matches(password) ->
                R.string.password_criteria_error to R.color.yellow

            else ->
                R.string.password_length to R.color.yellow
        }
        // Confirm password mismatch check (only when strong)
        if (password.isNotEmpty() &&
            field == "CONFIRM_PWD" &&
            confirmPwdStrength.first == R.string.strong_password &&
            password != newPassword.value
        ) {
            // Only a strong confirmation can become a mismatch, so a weak one keeps its criteria
            // or length message.
            confirmPwdStrength = R.string.password_mismatch to R.color.yellow
        }
        return confirmPwdStrength
    }

    fun validateSsn(last4digits: String) {
        if (validationEnabled.value!!) {
            // An empty value shows no error, 1 to 3 characters gives ssn_error, and 4 or more
            // passes. This check has no upper length limit and does not test for digits.
            ssnError.value =
                if (last4digits.isNotEmpty() && last4digits.length < 4) R.string.ssn_error else null
        } else {
            ssnError.value = null
        }
    }
}
