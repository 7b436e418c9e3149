/*
 * Holds the registration fields as LiveData, each paired with an error LiveData that carries a
 * string resource id or null. Construction registers permanent observers, so every assignment to a
 * field runs its validator at once, and then fills the fields from SessionState.profile.
 * Validators write errors only while validationEnabled is true, and it starts false, so the
 * initial fill sets no errors. Email and its confirmation share validateEmail, and the
 * emailAutoFilled flag decides when an empty confirmation must still be checked.
 */
package app.profile2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import java.util.regex.Pattern

class RegistrationViewModel : ViewModel() {

    /**
     * Becomes true the first time email differs from the profile email and is never reset, so from
     * then on validateConfirmEmail checks the confirmation even when it is empty.
     */
    private var emailAutoFilled = false

    // User input fields
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val ssn = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val confirmEmail = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val middleName = MutableLiveData<String>()
    val address = MutableLiveData<String>()

    // Validation errors
    val firstNameError = MutableLiveData<Int?>()
    val lastNameError = MutableLiveData<Int?>()
    val emailError = MutableLiveData<Int?>()
    val confirmEmailError = MutableLiveData<Int?>()
    val middleNameError = MutableLiveData<Int?>()
    val phoneError = MutableLiveData<Int?>()
    val ssnError = MutableLiveData<Int?>()

    // UI state
    val validationEnabled = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    private fun validateFirstName(value: String) {
        // The not-null assertion relies on init setting validationEnabled before any observer can
        // call this; while it is false, the previous error is left as it was.
        if (validationEnabled.value!!) {
            firstNameError.value = when {
                value.isEmpty() -> R.string.required
                value.length < 2 -> R.string.validation_first_name_length
                else -> null
            }
        }
    }

    private fun validateLastName(value: String) {
        if (validationEnabled.value!!) {
            lastNameError.value = when {
                value.isEmpty() -> R.string.required
                value.length < 2 -> R.string.validation_last_name_length
                else -> null
            }
        }
    }

    /**
     * An empty confirmation before the email has changed is not treated as an error, so any error
     * already shown is cleared instead.
     */
    fun validateConfirmEmail(value: String) {
        if (emailAutoFilled || value.isNotEmpty()) {
            validateEmail(value, true)
        } else if (confirmEmailError.value != null) {
            confirmEmailError.value = null
        }
    }

    fun validatePhone(value: String) {
        if (validationEnabled.value!!) {
            phoneError.value = when {
                value.isEmpty() -> R.string.required
                // Only length is checked: 13 characters gives validation_phone_length, and 14 or
                // more clears the error.
                value.length < 14 -> R.string.validation_phone_length
                else -> null
            }
        }
    }

    fun validateSsn(ssn: String) {
        if (validationEnabled.value!!) {
            ssnError.value = when {
                ssn.isEmpty() -> R.string.required
                // For example, a 10-character value is rejected and an 11-character one passes.
                ssn.length < 11 -> R.string.error_ssn_invalid
                else -> null
            }
        }
    }

    fun validateMiddleName(value: String) {
        if (validationEnabled.value!!) {
            middleNameError.value = when {
                value.isEmpty() -> R.string.required
                else -> null
            }
        }
    }

    fun validateEmail(value: String, confirm: Boolean) {
        if (validationEnabled.value!!) {
            val error = when {
                value.isEmpty() -> R.string.required
                value.length < 6 -> R.string.error_email_length
                !Pattern.compile("^[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+$").matcher(value).matches() -> R.string.error_email_format
                else -> null
            }

            if (confirm) {
                // A length or format error wins over the mismatch test, which compares against the
                // current email value.
                confirmEmailError.value = when {
                    error != null -> error
                    value != email.value -> R.string.email_mismatch
                    else -> null
                }
            } else {
                emailError.value = error
            }

        }
    }

    init {
        validationEnabled.value = false
        loading.value = false

        firstName.observeForever { value: String -> validateFirstName(value) }
        lastName.observeForever { value: String -> validateLastName(value) }
        // Once the email differs from the profile's, the confirmation field is always validated
        email.observeForever { value: String ->
            val emailMatchesProfile = value.toString() == SessionState.profile?.email
            if (!emailMatchesProfile && !emailAutoFilled) {
                emailAutoFilled = true
                // Revalidates the confirmation now that an empty one no longer counts as
                // acceptable.
                validateConfirmEmail(confirmEmail.value ?: "")
            }
            validateEmail(value, false)
        }
        confirmEmail.observeForever { value: String -> validateConfirmEmail(value) }
        phone.observeForever { value: String -> validatePhone(value) }
        middleName.observeForever { value: String -> validateMiddleName(value) }
        ssn.observeForever { value: String -> validateSsn(value) }

        // Requires SessionState.profile to be non-null here, and each assignment fires its
        // observer synchronously.
        firstName.value = SessionState.profile!!.firstName
        lastName.value = SessionState.profile!!.lastName
        address.value = SessionState.profile!!.ssn ?: ""
        ssn.value = AppConstants.AppUtils.maskAccountNumber(SessionState.profile!!.ssn ?: "")
        email.value = SessionState.profile!!.email
        phone.value = SessionState.profile!!.phoneNumber
        middleName.value = SessionState.profile!!.dob
    }
}
