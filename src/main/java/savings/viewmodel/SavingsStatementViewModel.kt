/*
 * Keeps form state for picking a savings statement by year and quarter, and validates that choice.
 * The init block fills years and observes quarter and year, so every change re-runs validation.
 * Errors are posted as string resource IDs into quarterError and yearError, and null means valid.
 */
package savings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.savings.model.Bank as AccountType2
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import java.util.Calendar

class SavingsStatementViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {
    var title: String? = null
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar months are zero-based, so MARCH is 2, and the quarter checks below use that scale.
     */
    val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
    val address: String? = SessionState.profile?.address?.line2
    lateinit var savingsSummary: String
    val dismissEvent = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    var periodLabel: String? = null
    var statementPeriod: String? = null
    var accountId: String? = null
    val loading = MutableLiveData(false)
    val years = ArrayList<Int>()
    val quarter = MutableLiveData<String>()
    val year = MutableLiveData<String>()
    val quarterError = MutableLiveData<Int>()
    val yearError = MutableLiveData<Int>()
    val validationEnabled = MutableLiveData(false)
    val errorList = ArrayList<String>()
    lateinit var messageList: ArrayList<String>
    var accountType = AccountType2.META_BANK.id
    val dashboardLoadedEvent = MutableLiveData<Event<Unit>>()
    var initialized = true

    init {
        // Produces three entries: the current year first, down to two years earlier.
        val startYear = currentYear - 2
        for (y in currentYear downTo startYear) {
            years.add(y)
        }
        // observeForever needs no lifecycle owner, so validation runs even when no screen is
        // observing.
        quarter.observeForever {
            validateQuarter(it)
        }
        year.observeForever {
            validateYear(it)
        }
    }

    fun validateQuarter(s: String) {
        // validationEnabled starts as false, so both validators only clear errors until it is set
        // to true.
        if (validationEnabled.value!!) {
            if (s.isEmpty()) {
                quarterError.value = R.string.required
            } else {
                // A quarter of the current year is only accepted once it has ended
                val isValid = if (year.value.isNullOrEmpty()  ||  year.value!!.toInt() != currentYear) {
                    true
                } else when (s) {
                    "JAN - MAR (Q1)" -> currentMonth > Calendar.MARCH
                    "APR - JUN (Q2)" -> currentMonth > Calendar.JUNE
                    "JUL - SEP (Q3)" -> currentMonth > Calendar.SEPTEMBER
                    "OCT - DEC (Q4)" -> false
                    else -> false
                }
                if (!isValid) {
                    quarterError.value = R.string.quarter_error
                } else {
                    quarterError.value = null
                }
            }
        } else {
            quarterError.value = null
        }
    }

    fun validateYear(s: String) {
        if (validationEnabled.value!!) {
            if (s.isEmpty()) {
                yearError.value = R.string.required
            } else {
                // Whether a quarter is valid depends on the year, so a year change re-checks the
                // current quarter.
                validateQuarter(quarter.value ?: "")
                yearError.value = null
            }
        } else {
            yearError.value = null
        }
    }
}
