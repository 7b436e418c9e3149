/*
 * Validates a card entry form held in LiveData. Observers attached at construction rerun a
 * validator whenever the card number, expiry month or expiry year changes. Each validator writes a
 * string resource id, or null to clear it, into the matching error LiveData. Checks run only while
 * enabled is true, and for the expiry fields also while forceValidation is set; an accepted year
 * triggers month validation again so year-dependent month errors stay current.
 */
package app.cardentry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import java.util.Calendar
import java.util.regex.Pattern

class CardFormViewModel : ViewModel() {

    val cardNumber = MutableLiveData<String>()
    val expMonth = MutableLiveData<String>()
    val expYear = MutableLiveData<String>()

    val enabled = MutableLiveData<Boolean>()

    /**
     * Error fields hold R.string resource ids; null means the field currently passes.
     */
    val cardNumberError = MutableLiveData<Int>()
    val expMonthError = MutableLiveData<Int>()
    val expYearError = MutableLiveData<Int>()
    val months = arrayListOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    var forceValidation = false
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
     */
    private val currentMonth: Int = 1 + Calendar.getInstance().get(Calendar.MONTH)


    val navigationEvent = MutableLiveData<Event<Unit>>()

    var ready = true

    var numbers = arrayListOf<Int>()
    val cardPrefixes = arrayListOf(
        "426752",
        "441815",
        "411238",
        "412196",
        "531462",
        "549825",
        "418015",
        "418298"
    )

    init {
        // Set before the observers are attached, since every validator dereferences enabled.value
        // with !! and would throw on null.
        enabled.value = false

        cardNumber.observeForever { validateCardNumber(it) }
        expMonth.observeForever { validateExpMonth(it) }
        expYear.observeForever { validateExpYear(it) }
    }

    fun validateExpMonth(expmonth: String) {
        if (enabled.value!! || forceValidation) {
            val emptyFiel: Boolean = expmonth.isEmpty()
            if (emptyFiel) {
                expMonthError.value = req
            } else {
                // The shared pattern allows a leading minus sign, so "-3" passes here and is then
                // rejected by the 1..12 range check below.
                val isNumber: Boolean = Pattern.compile(regex).matcher(expmonth).matches()
                if (!isNumber) {
                    expMonthError.value = inv_expmonth
                    return
                }
                if (Integer.parseInt(expmonth) <= 12 && Integer.parseInt(expmonth) > 0) {
                    val isNumberYear = if (!expYear.value.isNullOrEmpty()) {
                        Pattern.compile(regex).matcher(expYear.value.toString()).matches()
                    } else {
                        false
                    }
                    // a month in the past is only an error when the current year is selected
                    if (isNumberYear && expYear.value != "") {

                        // Example: in May of the current year, month "03" gives err_exp_month,
                        // while the same month with next year selected clears the error.
                        val selectedYear =
                            expYear.value?.toInt() == currentYear

                        if (selectedYear && Integer.parseInt(expmonth) < currentMonth) {
                            expMonthError.value = err_exp_month
                        } else {
                            expMonthError.value = null
                        }
                    } else {
                        expMonthError.value = null
                    }
                    // Month validation also marks a missing or non-numeric year as invalid.
                    if (!isNumberYear) {
                        expYearError.value = inv_expyear
                    }

                } else {
                    expMonthError.value = inv_expmonth
                    return
                }

            }
        }
    }

    fun validateExpYear(expyear: String) {
        if (enabled.value!! || forceValidation) {
            val emptyFiel: Boolean = expyear.isEmpty()
            if (emptyFiel) {
                expYearError.value = req
            } else {
                val isNumber: Boolean = Pattern.compile(regex).matcher(expyear).matches()
                if (!isNumber) {
                    expYearError.value = inv_expyear
                    return
                }
                // With current year Y, accepted years run from Y to Y+20, so Y-1 and Y+21 are both
                // rejected.
                if (Integer.parseInt(expyear) < currentYear || Integer.parseInt(expyear) > currentYear + 20) {
                    expYearError.value = inv_expyear
                    return
                }

                expYearError.value = null
                // Rechecks the month against the newly accepted year so a past-month error appears
                // or clears.
                validateExpMonth(expMonth.value.orEmpty())
            }
        }
    }

    fun validateCardNumber(cardnum: String) {
        // Unlike the expiry checks, forceValidation has no effect here.
        if (enabled.value!!) {
            val regex = "\\s"
            // Whitespace is removed before measuring, so "4111 1111 1111 1111" counts as 16
            // characters and clears the error.
            val output = Pattern.compile(regex).matcher(cardnum).replaceAll("")
            var cardNumberEmpty = false
            if (output.isEmpty()) cardNumberEmpty = true

            if (cardNumberEmpty) {
                cardNumberError.value = req
            } else if (output.length != 16) {
                cardNumberError.value = error_card_number
            } else {
                cardNumberError.value = null
            }
        }
    }

}

/**
 * Used with matches(), so the whole input must be an optional minus sign followed by digits.
 */
private val regex = "-?\\d+"

private val req = R.string.required

private val inv_expmonth = R.string.invalid_expmonth

private val err_exp_month = R.string.error_exp_month

private val error_card_number = R.string.error_card_number

private val inv_expyear = R.string.invalid_expyear
