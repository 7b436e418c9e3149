/*
 * Validates a card entry form: the card number, expiry month and expiry year inputs are LiveData
 * observed from init, and each change runs a validator that writes a string-resource id, or null
 * when valid, into the matching error LiveData. Validators do nothing while editEnabled is false,
 * so inputs set at that time leave the errors as they were. Month and year checks are linked: a
 * year equal to the current year re-checks the month against the current month, and a later year
 * clears the month error that the past-month rule set.
 */
package app.paycard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data
import java.util.Calendar
import java.util.regex.Pattern

class CardFormViewModel(val gatewayRepository: GatewayRepository) : BaseViewModel(gatewayRepository) {

    var dashboardData: Data? = null

    var selectedCard: RecipientCardInfo? = null

    var pendingCardNumber: String? = null

    var primaryCard: RecipientCardInfo? = null

    val months = arrayListOf("01","02","03","04","05","06","07","08","09","10","11","12")
    var years: ArrayList<Int> = arrayListOf()
    val yearStrings: ArrayList<String> = arrayListOf()
    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; both values are taken once, when
     * the view model is built.
     */
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

    val isLoading = MutableLiveData<Boolean>()

    val editEnabled = MutableLiveData<Boolean>() //Validation runs only while this is true
    val cardNumberInput = MutableLiveData<String>()
    val cardNumberError = MutableLiveData<Int>()
    val expMonthInput = MutableLiveData<String>()
    val expMonthError = MutableLiveData<Int?>()
    val expYearInput = MutableLiveData<String>()
    val expYearError = MutableLiveData<Int?>()
    val errorEvent = MutableLiveData<Event<String?>>()
    val messageEvent = MutableLiveData<Event<String?>>()
    val completeEvent = MutableLiveData<Event<Unit>>()
    val successEvent = MutableLiveData<Event<Unit>>()

    val nonDigitRegex = "[^\\d]".toRegex()

    init {
        isLoading.value = false
        // Must be set before any input changes, because every validator reads editEnabled.value
        // with a non-null assertion.
        editEnabled.value = false

        // observeForever has no lifecycle owner, so these observers stay attached for as long as
        // the LiveData objects exist.
        cardNumberInput.observeForever {
            validateCardNumber(it)
        }

        expMonthInput.observeForever {
            validateExpMonth(it)
        }

        expYearInput.observeForever {
            validateExpYear(it)
        }
    }

    /**
     * Whitespace is stripped first, so "1234 5678 9012 3456" becomes 16 characters and clears the
     * error; only emptiness and length are checked.
     */
    fun validateCardNumber(cardNumber: String) {
        if (editEnabled.value!!) {
            val checkNumeric = Pattern.compile("\\s")
            val trimmedCardNumber = checkNumeric.matcher(cardNumber).replaceAll("")

            cardNumberError.value = when {
                trimmedCardNumber.isEmpty() -> R.string.required
                trimmedCardNumber.length != 16 -> R.string.error_card_number
                else -> null
            }
        }
    }

    fun validateExpMonth(expMonth: String) {
        if (editEnabled.value!!) {
            expMonthError.value = when {
                expMonth.isEmpty() -> R.string.required
                !Pattern.compile("-?\\d+(\\.\\d+)?").matcher(expMonth).matches() -> R.string.invalid_expmonth
                expMonth.toInt() > 12 -> R.string.invalid_expmonth
                else -> {
                    // The past-month rule applies only when a year is entered and equals
                    // currentYear: with currentMonth 6, month "05" gives error_exp_month and "07"
                    // gives null.
                    if (expYearInput.value != "" && expYearInput.value != null && expYearInput.value!!.toInt() == currentYear && expMonth.toInt() < currentMonth)
                        R.string.error_exp_month
                    else
                        null
                }
            }
        }
    }

    /**
     * A year equal to currentYear re-runs month validation with the current month input; a missing
     * month is passed as "", which sets required on the month.
     */
    fun validateExpYear(expYear: String) {
        if (editEnabled.value!!) {
            when {
                expYear.isEmpty() -> expYearError.value = R.string.required
                !Pattern.compile("-?\\d+(\\.\\d+)?").matcher(expYear).matches() -> expYearError.value = R.string.invalid_expyear
                expYear.toInt() < currentYear -> expYearError.value = R.string.invalid_expyear
                expYear.toInt() == currentYear -> {
                    expYearError.value = null
                    validateExpMonth(expMonthInput.value ?: "")
                }
                else -> {
                    expYearError.value = null
                    // With a later year, only a month error from the past-month rule is cleared (a
                    // numeric month below currentMonth, e.g. "03" when currentMonth is 6); other
                    // month errors stay.
                    if (expMonthInput.value?.toIntOrNull()?.let { it < currentMonth } == true)
                        expMonthError.value = null
                }
            }
        }
    }

}
