/*
 * Holds the state of a card entry form in MutableLiveData fields and checks them as they change.
 * The init block attaches a validator with observeForever to eight of the input fields. Each new
 * value then sets or clears a matching error LiveData that holds a string resource id, where null
 * means valid. The validators do nothing until validationEnabled is true; the expiry checks also
 * run when forceValidation is set, and the year check re-runs the month check. submitCard either
 * starts account creation in viewModelScope or only marks the form as submitted.
 */
package app.cardentry

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Disclosure
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import java.util.Calendar
import java.util.regex.Pattern

class AddCardViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    var isEditing: Boolean = false
    var forceValidation: Boolean = false
    var isLoaded = false
    var savedState: Bundle? = null
    var isRapidCard = false
    var isDirty = false
    // The terms agreement radio on the card form
    var isBusy = false
    // Set when the card details came back from the camera scan
    var fromCamera = false

    val cardNumberSource = MutableLiveData<String>()

    /**
     * Zero-padded two-character labels; index 0 is "01".
     */
    val months =
        arrayListOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    /**
     * Compared against the first six digits of the card number only when isRapidCard is set, and
     * needs an exact match with one of these entries.
     */
    val rapidCardPrefixes =
        arrayListOf("426752", "441815", "411238", "412196", "531462", "549825", "418015", "418298")

    var years = arrayListOf<Int>()

    /**Fields for LiveData */
    val cardNumber = MutableLiveData<String>()
    val expiryMonth = MutableLiveData<String>()
    val expiryYear = MutableLiveData<String>()
    val addressLine1 = MutableLiveData<String>()
    val addressLine2 = MutableLiveData<String>()
    val securityCode = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    val zipCode = MutableLiveData<String>()

    val disclosure = MutableLiveData<Disclosure>()
    val navigateEvent = MutableLiveData<Event<Unit>?>()
    val errorMessageEvent = MutableLiveData<Event<String>>()

    val cancelEvent = MutableLiveData<Event<Unit>?>()
    val toastMessageEvent = MutableLiveData<Event<String>>()

    val states = MutableLiveData<List<State>>()
    val selectedState = MutableLiveData<State>()
    val cardholderName = MutableLiveData<String>()

    val saveSuccessEvent = MutableLiveData<Event<Unit>?>()
    val saveErrorEvent = MutableLiveData<Event<String>?>()
    val messageEvent = MutableLiveData<Event<Pair<Int, String?>>?>()


    /**Fields for getting errors on cards fields */
    val validationEnabled = MutableLiveData<Boolean>()
    /**
     * Each error field holds a string resource id, and null means the field passed its check.
     */
    val cardNumberError = MutableLiveData<Int?>()
    val expiryMonthError = MutableLiveData<Int?>()
    val expiryYearError = MutableLiveData<Int?>()
    val addressLine1Error = MutableLiveData<Int?>()
    val addressLine2Error = MutableLiveData<Int?>()
    val securityCodeError = MutableLiveData<Int?>()
    val cityError = MutableLiveData<Int?>()
    val zipCodeError = MutableLiveData<Int?>()
    val nameError = MutableLiveData<Int?>()

    /**Fields for progress indicator */
    val isLoading = MutableLiveData<Boolean>()

    /**Fields for validation of expiry date */
    val currentYear = Calendar.getInstance()[Calendar.YEAR]
    /**
     * Calendar.MONTH counts from zero, so adding 1 gives 1 to 12. Both values are captured once at
     * construction and are compared against by the expiry validators.
     */
    val currentMonth = Calendar.getInstance()[Calendar.MONTH] + 1

    val nonDigitRegex = "[^\\d]".toRegex()

    /**
     * These session values are read once when the ViewModel is built, so later changes to the
     * selected company are not seen here.
     */
    val companyId = SessionState.selectedCompany?.divisionKey
    val companyName = SessionState.selectedCompany?.organizationKey
    /**
     * Starts at 0 and receives any sanitizer result code other than -1 and -2 from the address
     * validators.
     */
    val statusCode = MutableLiveData<Int>(0)
    /**
     * Set to "line1" or "line2" by the address validators before the sanitizer result is handled.
     */
    var lastEditedField = ""
    val submitted = MutableLiveData<Boolean>(false)
    /**
     * The selected account id must be set before this ViewModel is created, or construction
     * throws.
     */
    val accountId = SessionState.selectedAccountIdOld!!

    /**
     * Picked once at construction: only "en" gets English, and any other language code gets the
     * Spanish text.
     */
    val saveFailedMessage: String = if (SessionPrefs.instance.language == "en") {
        "Unable to save the account information"
    } else {
        "No se puede guardar la información de la cuenta"
    }

    init {
        // Set before the observers are attached because every validator reads it with !!. While it
        // is false, only the address sanitizing step runs.
        validationEnabled.value = false
        isDirty = false

        // observeForever is bound to no lifecycle, so each setValue on these fields calls its
        // validator directly.
        cardNumber.observeForever(::validateCardNumber)
        expiryMonth.observeForever(::validateExpiryMonth)
        expiryYear.observeForever(::validateExpiryYear)
        addressLine1.observeForever(::validateAddressLine1)
        securityCode.observeForever(::validateSecurityCode)
        city.observeForever(::validateCity)
        zipCode.observeForever(::validateZipCode)
        addressLine2.observeForever(::validateAddressLine2)

    }

    /** Loads the disclosure for the selected payment type (DisclosureCoroutine). */
    fun disclosureData() = viewModelScope.launch { DisclosureCoroutine() }

    /**
     * Starts creation of the account on the first page, otherwise marks the form as submitted
     */
    fun submitCard() {
        // Only page 1 shows loading and creates the account; any other page just flags submitted
        // for its observers.
        if (SessionState.pageNumber == 1) {
            isLoading.value = true
            viewModelScope.launch { AccountCreationCoroutine() }
        } else {
            submitted.value = true
        }
    }


    /**Sets error of cardNumber field*/

    fun validateCardNumber(cardNumber: String) {
        if (validationEnabled.value!!) {
            // Whitespace is removed first, so a number typed in groups of four with spaces still
            // counts as 16 characters.
            val trimmedString = Pattern.compile("\\s").matcher(cardNumber).replaceAll("")
            when {
                trimmedString.isEmpty() -> {
                    cardNumberError.value = R.string.required
                }
                trimmedString.length >= 6 -> {
                    // The prefix uses digits only, but the length check below uses the trimmed
                    // string, so a separator such as '-' is skipped for the prefix yet still
                    // counts toward the 16 characters.
                    val totalDigit = trimmedString.filter { it.isDigit() }
                    val cardValue = totalDigit.take(6)
                    when {
                        // The prefix check comes before the length check, so a 16-digit number
                        // with an unlisted prefix gets rapid_card_error rather than passing.
                        isRapidCard && !rapidCardPrefixes.contains(cardValue) -> {
                            cardNumberError.value = R.string.rapid_card_error
                        }
                        trimmedString.length != 16 -> {
                            cardNumberError.value = R.string.error_card_number
                        }
                        else -> cardNumberError.value = null
                    }
                }
                else -> {
                    // Reached for one to five characters after trimming.
                    cardNumberError.value = R.string.error_card_number
                }
            }
        }
    }

    /**Sets error of securityCode field*/
    fun validateSecurityCode(cvc: String) {
        // Only emptiness is checked; any non-empty text clears the error.
        if (validationEnabled.value!!) {
            when {
                    cvc.isEmpty() -> {
                    securityCodeError.value = R.string.required
                }
                else -> {
                    securityCodeError.value = null
                }
            }
        }
    }

    /**Sets error of expiryMonth field*/
    fun validateExpiryMonth(month: String) {
        // forceValidation lets the expiry checks run even while validationEnabled is false.
        if (validationEnabled.value!! || forceValidation) {

            when {
                month.isEmpty() -> {
                    expiryMonthError.value = R.string.required
                }
                // The pattern accepts an optional minus sign and decimal part, so inputs such as
                // "-3" pass here and are rejected by the range check below, while "1.5" also
                // passes and is rejected there too, as it is no whole number.
                !Pattern.compile("-?\\d+(\\.\\d+)?").matcher(month).matches() -> {
                    expiryMonthError.value = R.string.invalid_expmonth
                }
                // A value that cannot be parsed counts as 0 and fails. For example, "00" is
                // rejected, while "012" parses to 12 and passes.
                !((month.toIntOrNull() ?: 0) <= 12 && (month.toIntOrNull() ?: 0) > 0) -> {
                    expiryMonthError.value = R.string.invalid_expmonth
                }
                else -> {
                    val year = expiryYear
                    // Reads the current value of the year field, so the month check depends on
                    // whatever year was entered last.
                    val validYear = !(year.value.isNullOrEmpty()) && Pattern.compile("-?\\d+(\\.\\d+)?").matcher(year.value.toString()).matches()
                    // A month in the past is only flagged in the current year. For example, with
                    // currentMonth 6, "05" gives error_exp_month and "06" passes.
                    if (validYear && year.value != ""
                        && year.value?.toIntOrNull() == currentYear
                        && (Integer.parseInt(month) < currentMonth)

                    ) {

                        expiryMonthError.value = R.string.error_exp_month
                    } else {
                        expiryMonthError.value = null
                    }
                    // An empty or non-numeric year is also flagged here, so entering the month
                    // first can mark the year field as invalid.
                    if (!validYear) {
                        expiryYearError.value = R.string.invalid_expyear
                    }
                }
            }
        }

    }

    /**Sets error of expiryYear field*/
    fun validateExpiryYear(year: String) {
        if (validationEnabled.value!! || forceValidation) {
            when {
                year.isEmpty() -> {
                    expiryYearError.value = R.string.required
                }
                !Pattern.compile("-?\\d+(\\.\\d+)?").matcher(year).matches() -> {
                    expiryYearError.value = R.string.invalid_expyear
                }
                (year.toIntOrNull() ?: 0) >= currentYear && (year.toIntOrNull() ?: 0) <= currentYear + 20 -> {
                    expiryYearError.value = null
                    // The month check is re-run because a month that was valid on its own becomes
                    // a past month once the year changes to the current one. An unset month passes
                    // "" and gets the required error.
                    validateExpiryMonth(expiryMonth.value?:"")
                }
                else -> {
                    expiryYearError.value = R.string.invalid_expyear
                }
            }
        }
    }

    /**Sets error of addressLine1 field*/
    fun validateAddressLine1(addressLine1: String) {
        lastEditedField = "line1"
        val sanitizedField = AppConstants.helper.sanitizeWithRetry(addressLine1)
        when {
            // A -2 result writes the sanitized text back into addressLine1, which calls this
            // observer again with that text. A -1 result changes nothing.
            sanitizedField.second == -2 -> {
                this.addressLine1.value = sanitizedField.first!!
            }
            sanitizedField.second != -1 -> {
                statusCode.value = sanitizedField.second
            }
        }
        // Strips every allowed character: letters, digits, space, '.', '#', '/' and '-'. Anything
        // left over means a special character was typed; for example, "12 Main St," leaves ",".
        // The check uses the argument, not the sanitized text.
        val normal = Pattern.compile("[abcdefghijklmnopqrstuvwxyz" +
                " ABCDEFGHIJKLMNOPQRSTUVWXYZ" + " 1234567890" + " .#/-]").matcher(addressLine1).replaceAll("")
        if (validationEnabled.value!!) {
            when {
                addressLine1.isEmpty() -> {
                    addressLine1Error.value = R.string.required
                }
                normal.isNotEmpty() -> {
                    addressLine1Error.value = R.string.error_special_character
                }
                else -> {
                    addressLine1Error.value = null
                }
            }
        }
    }

    /**Sets error of addressLine2 field*/
    fun validateAddressLine2(addressLine2: String) {
        lastEditedField = "line2"
        val sanitizedField = AppConstants.helper.sanitizeWithRetry(addressLine2)
        when {
            sanitizedField.second == -2 -> {
                this.addressLine2.value = sanitizedField.first!!
            }
            sanitizedField.second != -1 -> {
                statusCode.value = sanitizedField.second
            }
        }
        val normal = Pattern.compile("[abcdefghijklmnopqrstuvwxyz" +
                " ABCDEFGHIJKLMNOPQRSTUVWXYZ" + " 1234567890" + " .#/-]").matcher(addressLine2).replaceAll("")
        if (validationEnabled.value!!) {
            when {
                addressLine2.isEmpty() -> {
                    addressLine2Error.value = null
                }
                normal.isNotEmpty() -> {
                    addressLine2Error.value = R.string.error_special_character
                }
                else -> {
                    addressLine2Error.value = null
                }
            }
        }

    }

    /**Sets error of city field*/
    fun validateCity(city: String) {
        // Only emptiness is checked; any non-empty text is accepted.
        if (validationEnabled.value!!) {
            when {
                city.isEmpty() -> {
                    cityError.value = R.string.required
                }
                else -> {
                    cityError.value = null
                }
            }
        }

    }

    /**Sets error of zipCode field*/
    fun validateZipCode(zipCode: String) {
        if (validationEnabled.value!!) {
            when {
                zipCode.isEmpty() -> {
                    zipCodeError.value = R.string.required
                }
                // Only the length must be exactly 5; the characters are not checked, so "1234a"
                // passes.
                zipCode.length != 5 -> {
                    zipCodeError.value = R.string.error_zip_code
                }
                else -> {
                    zipCodeError.value = null
                }
            }
        }

    }
}
