/*
 * Holds the state behind a paged list of bill payments and the period filter that narrows it.
 * Selections go into periodParts and feed a Payment whose activity period covers one month,
 * validation results are published as LiveData of string resource ids, and screen events are
 * published as Event values. The screen attaches the paged list to payments, and refreshPayments
 * reloads it by invalidating its data source. currentMonth and currentYear are read once when the
 * view model is built.
 */
package app.billpay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.ActivityPeriod
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.Payment
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import app.model2.Month
import app.session.SessionPrefs
import java.util.Calendar

class BillPayPaymentsViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {



    /**
     * Stays null until a paged list is attached, and while it is null refreshPayments only sets
     * the flag.
     */
    var payments: LiveData<PagedList<BillPayPayment>>? = null
    var hasMorePages = false
    var pageIndex = 0
    var hasPendingRequest = false
    val loading = MutableLiveData<Boolean>()
    /**
     * Calendar.MONTH counts from zero, so adding one gives 1 to 12, the form compared with
     * monthAsInt in buildPayment.
     */
    val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
    var currentYear = Calendar.getInstance().get(Calendar.YEAR)
    lateinit var noOfMonths : List<String>
    lateinit  var  billPayPaymentsRequest: BillPayPaymentsRequest
    val errorMessage = MutableLiveData<Event<String>>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val periodParts = arrayListOf<String>()
    val monthsByYear = hashMapOf<Int, ArrayList<Int>>()
    val monthNamesByYear = hashMapOf<Int, ArrayList<String>>()
    val years = arrayListOf<Int>()
    val periodError = MutableLiveData<Int?>()
    val yearError = MutableLiveData<Int?>()
    val noOfMonthsError = MutableLiveData<Int?>()
    var needsRefresh = true
    var selectedPeriod = 1
    var payeeId: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var paymentDate: String? = null
    var reference: String? = null
    val refreshEvent = MutableLiveData<Event<Unit>>()
    // 0 when the app language is English, 1 otherwise
    val nonEnglishLocale = if (SessionPrefs.getLanguage() == "en") 0 else 1
    var isEdited = false
    // card whose payments are listed and whether the scheduled ones are shown, from the screen's arguments
    var cardId: String? = null
    var isScheduledBills = false
    var periodOffset = 0


    /**
     * Rebuilds periodParts from scratch with month, then year, then the month count only when it
     * is neither null nor empty, so (3, y, "6") gives three entries and (3, y, null) gives two.
     */
    fun setPeriod(selectedMonth: Int, selectedYear: Int, selectedNoOfMonths: String?) {
        periodParts.clear()
        periodParts.add(selectedMonth.toString())
        periodParts.add(selectedYear.toString())
        selectedNoOfMonths?.let {
            if (it.isNotEmpty()) {
                periodParts.add(it)
            }
        }

    }

    /**
     * The period always spans one month. An offset of 0 uses the month and year captured at
     * construction, and any other offset uses the month before the current time. The start string
     * is the first entry of the matching Month's monthAsString, a space, then the year.
     */
    fun buildPayment() : Payment {
        return  Payment().apply {
        activityPeriod = ActivityPeriod().apply {
            noOfMonths = 1
            startDate = if(periodOffset == 0){
                val selectedMonth= Month.values().lastOrNull{ it.monthAsInt== currentMonth}
                "${selectedMonth?.monthAsString?.get(0)} $currentYear"
            }else{
                val calendar = Calendar.getInstance().apply {
                    // Stepping back through Calendar carries the year as well, so a January
                    // reading becomes December of the year before.
                    add(Calendar.MONTH, -1)
                }
                val selectedMonth= Month.values().lastOrNull{ it.monthAsInt== calendar[Calendar.MONTH] + 1}
                "${selectedMonth?.monthAsString?.get(0)} ${calendar[Calendar.YEAR]}"
            }
        }
        }
    }

    fun refreshPayments() {
        needsRefresh = true
        // needsRefresh is set before invalidating, and invalidating the current data source makes
        // the paged list load again.
        payments?.value?.dataSource?.invalidate()
    }

    /**
     * Each validator checks only for emptiness, setting the required-field resource id when the
     * text is empty and null to clear the error otherwise.
     */
    fun validatePeriod(value: String) {
        periodError.value = if (value.isEmpty()) R.string.required else null
    }

    fun validateYear(year: String) {
        yearError.value = if (year.isEmpty()) R.string.required else null
    }

    fun validateNoOfMonths(noOfMonths: String) {
        noOfMonthsError.value = if (noOfMonths.isEmpty()) R.string.required else null
    }

}
