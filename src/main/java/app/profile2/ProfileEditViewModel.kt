/*
 * Holds the editable profile form as LiveData, fills it from SessionState.profile when the view
 * model is created, and checks fields as they change. The init block registers observers that call
 * a validator on each change, then writes the profile values, so screen edits later pass through
 * the same checks. Each validator writes a string resource id, or null, into an error LiveData for
 * the screen to show. Validators do nothing while validationEnabled is false, which it is after
 * construction, so the loaded values raise no errors until something turns it on. save starts the
 * update in viewModelScope only when SessionState.pageNumber is 1.
 */
package app.profile2

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import kotlinx.coroutines.launch
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class ProfileEditViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    /**
     * Set once the email differs from the profile's email; after that checkConfirmEmail validates
     * even an empty confirmation. Nothing in this class sets it back to false.
     */
    var emailChecked: Boolean = false

    val firstName: MutableLiveData<String> = MutableLiveData()
    val lastName: MutableLiveData<String> = MutableLiveData()
    val ssn: MutableLiveData<String> = MutableLiveData()
    val email: MutableLiveData<String> = MutableLiveData()
    val confirmEmail: MutableLiveData<String> = MutableLiveData()
    val phone: MutableLiveData<String> = MutableLiveData()
    val birthDate: MutableLiveData<String> = MutableLiveData()
    val street: MutableLiveData<String> = MutableLiveData()
    val city: MutableLiveData<String> = MutableLiveData()
    val unit: MutableLiveData<String> = MutableLiveData()
    val postalCode: MutableLiveData<String?> = MutableLiveData()

    val middleName: MutableLiveData<String> = MutableLiveData<String>()
    val errorCode: MutableLiveData<Int?> = MutableLiveData()


    val addressLine2: MutableLiveData<String> = MutableLiveData()
    val errorEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val messageEvent: MutableLiveData<Event<String>> = MutableLiveData()
    val states: MutableLiveData<List<State>> = MutableLiveData()
    val selectedState: MutableLiveData<State?> = MutableLiveData()
    val saveEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val toastEvent: MutableLiveData<Event<String?>> = MutableLiveData()
    val addressLine1: MutableLiveData<String> = MutableLiveData()

    val validationEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val formValid: MutableLiveData<Boolean> = MutableLiveData()
    val saving: MutableLiveData<Boolean> = MutableLiveData()
    val firstNameError: MutableLiveData<Int?> = MutableLiveData()
    val lastNameError: MutableLiveData<Int?> = MutableLiveData()
    val confirmEmailError: MutableLiveData<Int?> = MutableLiveData()
    val emailError: MutableLiveData<Int?> = MutableLiveData()
    val middleNameError: MutableLiveData<Int?> = MutableLiveData()
    val phoneError: MutableLiveData<Int?> = MutableLiveData()
    val addressLine1Error: MutableLiveData<Int?> = MutableLiveData()
    val addressLine2Error: MutableLiveData<Int?> = MutableLiveData()
    val cityError: MutableLiveData<Int?> = MutableLiveData()
    val unitError: MutableLiveData<Int?> = MutableLiveData()
    val zipCodeError: MutableLiveData<Int?> = MutableLiveData()
    val ssnError: MutableLiveData<Int?> = MutableLiveData()
    val saveError: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * Starts at 0 and receives the code from sanitizeWithRetry whenever that code is neither -1
     * nor -2.
     */
    val serverErrorCode: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Holds "line1" or "line2", written by the address validators just before each sanitize call.
     */
    var lastEditedField: String = ""
    /**
     * Set to true by save when the page check fails.
     */
    val loadFailed: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        val addressLine1Copy = MutableLiveData<String?>()
        // Must be non-null before any value below is assigned, because every validator reads
        // validationEnabled.value!! and would throw on null; false also keeps the initial load
        // from producing errors.
        validationEnabled.value = false
        formValid.value = false
        // Observers are added before the values are set so that each assignment further down
        // passes through them.
        firstName.observeForever(Observer { validateFirstName(it) })
        lastName.observeForever(Observer { validateLastName(it) })
        email.observeForever(
            Observer {
                // The first time the email differs from the stored profile email, the confirmation
                // is rechecked at once, so an empty confirmation is validated from then on rather
                // than cleared.
                if (it.toString() != SessionState.profile?.email && !emailChecked) {
                    emailChecked = true
                    checkConfirmEmail(confirmEmail.value ?: "")
                }
                validateEmail(it, false) })
        confirmEmail.observeForever(Observer { checkConfirmEmail(it) })
        phone.observeForever(Observer { validatePhone(it) })
        birthDate.observeForever(Observer { validateMiddleName(it) })
        ssn.observeForever(Observer { validateSsn(it) })
        street.observeForever(Observer { validateAddressLine1(it) })
        city.observeForever(Observer { validateAddressLine2(it) })
        unit.observeForever(Observer { validateCity(it) })
        middleName.observeForever(Observer { validateUnit(it) })
        addressLine2.observeForever(Observer { validateZipCode(it) })
        firstName.value = SessionState.profile?.firstName
        lastName.value = SessionState.profile?.lastName
        addressLine1.value = SessionState.profile!!.ssn.orEmpty()
        ssn.value = AppUtils.maskAccountNumber(SessionState.profile!!.ssn.orEmpty())
        email.value = SessionState.profile?.email
        // Shown and checked in the "(555) 123-4567" form the screen's phone watcher makes.
        phone.value = SessionState.profile?.phoneNumber?.let { PhoneNumberUtils.formatNumber(it, "US") ?: it }
        birthDate.value = SessionState.profile?.dob
        street.value = SessionState.profile?.address?.line1
        city.value = SessionState.profile?.address?.line2
        unit.value = SessionState.profile?.address?.city
        postalCode.value = SessionState.profile?.address?.zipcode
        addressLine2.value = SessionState.profile?.address?.zipcode
        addressLine1Copy.value = SessionState.profile?.address?.line1
        errorCode.value = SessionState.profile?.address?.stateKey
    }

    fun save() {
        // Only page 1 saves; saving goes true before the coroutine starts, and on any other page
        // loadFailed is raised and nothing is sent.
        if (SessionState.pageNumber == 1) {
            saving.value = true
            viewModelScope.launch {
                updateProfile()
            }
        } else
            loadFailed.value = true
    }

    fun validateCity(it: String) {
        // Only emptiness is checked here.
        if (validationEnabled.value!!)
            if (it.isEmpty())
                cityError.value = R.string.required
            else
                cityError.value = null
    }

    /**
     * Non-empty confirmations, and empty ones once emailChecked is set, go to validateEmail with
     * emailField true, which also compares them with email.value.
     */
    fun checkConfirmEmail(email: String) {
        // Before the email has been changed, an empty confirmation clears its error instead of
        // being validated.
        if (!emailChecked && email.isEmpty()) {
            if (!emailChecked && email.isEmpty()) {
                // Writes only when an error is present, so observers are not notified with a
                // repeated null.
                if (confirmEmailError.value != null) {
                    confirmEmailError.value = null
                }
            }
        } else
            validateEmail(email, true)
    }

    fun validateMiddleName(it: String) {
        if (validationEnabled.value!!) {
            if (it.isEmpty()) {
                middleNameError.value = R.string.required

            } else
                middleNameError.value = null
        }
    }

    /**
     * With emailField true (the confirmation) the result goes to confirmEmailError, and a
     * well-formed value that differs from email.value gets email_mismatch. With it false (the
     * e-mail) the result goes to emailError, and only format is checked.
     */
    fun validateEmail(it: String, emailField: Boolean) {
        if (validationEnabled.value!!) {
            val error = when {
                it.isEmpty() -> R.string.required
                it.length < 6 -> R.string.error_email_length
                !Pattern.compile("^[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+\$").matcher(it).matches() -> R.string.error_email_format
                else -> null
            }
            if (emailField)
                confirmEmailError.value = error ?: if (it != email.value) R.string.email_mismatch else null
            else
                emailError.value = error
        }
    }


    fun validateFirstName(it: String) {
        // "A" gives the length error; "Al" has 2 characters and passes.
        if (validationEnabled.value!!) {
            if (it.isEmpty())
                firstNameError.value = R.string.required
            else if (it.length < 2)
                firstNameError.value = R.string.validation_first_name_length
            else
                firstNameError.value = null
        }
    }

    fun validateLastName(it: String) {
        if (validationEnabled.value!!) {
            if (it.isEmpty())
                lastNameError.value = R.string.required
            else if (it.length < 2)
                lastNameError.value = R.string.validation_last_name_length
            else
                lastNameError.value = null
        }
    }

    fun validateAddressLine2(value: String) {
        val simplified = value
        "line2".also { lastEditedField = it }
        simplified.let {
            // The pair's second value selects the action; its first value is used only for -2 and
            // is asserted non-null there.
            val result = AppUtils.sanitizeWithRetry(simplified)
            // -2 replaces the field text, -1 means nothing to report, any other code is shown
            when (result.second) {
                -2 -> city.value = result.first!!
                -1 -> {}
                else -> serverErrorCode.value = result.second
            }
        }


        // Removing every allowed character leaves only the disallowed ones
        val pattern: Pattern = Pattern.compile("[abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890 .#/-]")
        val matcher: Matcher = pattern.matcher(value)

        // "12 Main St." leaves an empty string and passes; "Apt 5*" leaves "*" and gets
        // error_special_character.
        val s = matcher.replaceAll("")
        if (validationEnabled.value!!) {
            if (value.isEmpty()) {
                addressLine2Error.value = null

            } else if (s.isNotEmpty()) {
                addressLine2Error.value = R.string.error_special_character
            } else {
                addressLine2Error.value = null
            }
        }
    }

    fun validatePhone(it: String) {
        if (validationEnabled.value!!) {
            if (it.isEmpty())
                phoneError.value = R.string.required
            else if (it.length < 14)
                phoneError.value = R.string.validation_phone_length
            else
                phoneError.value = null
        }
    }

    fun validateSsn(ssn: String) {
        if (validationEnabled.value!!) {
            if (ssn.isEmpty())
                ssnError.value = R.string.required
            else if (ssn.length < 11)
                ssnError.value = R.string.error_ssn_invalid
            else
                ssnError.value = null
        }
    }

    fun validateUnit(it: String) {
        if (validationEnabled.value!!) {
            if (it.isEmpty())
                unitError.value = R.string.required
            else
                unitError.value = null
        }
    }

    fun validateAddressLine1(value: String) {
        val simplified = value
        "line1".also { lastEditedField = it }
        simplified.let {
            // For -2 the sanitized text is written back to street, whose observer calls this
            // method again with the new value.
            val result = AppUtils.sanitizeWithRetry(simplified)
            when (result.second) {
                -2 -> street.value = result.first!!
                -1 -> {}
                else -> serverErrorCode.value = result.second
            }
        }
        // Same allowed set as validateAddressLine2: letters, digits, space, '.', '#', '/' and '-',
        // the last being literal because it ends the class.
        val pattern = Pattern.compile("[abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890 .#/-]")
        val matcher = pattern.matcher(value)
        val s = matcher.replaceAll("")
        if (validationEnabled.value!!) {
            // Unlike the second line, an empty first line is reported as required.
            if (value.isEmpty()) {
                addressLine1Error.value = R.string.required

            } else if (s.isNotEmpty()) {
                addressLine1Error.value = R.string.error_special_character
            } else {
                addressLine1Error.value = null
            }
        }
    }

    fun validateZipCode(it: String) {
        if (validationEnabled.value!!) {
            if (it.isEmpty())
                zipCodeError.value = R.string.required
            else if (it.length != 5)
                zipCodeError.value = R.string.error_zip_code
            else
                zipCodeError.value = null
        }
    }
}
