/*
 * Holds the state of a pay screen and the LiveData it signals through, backed by a
 * GatewayRepository and the shared SessionState. Each public call either reads session data
 * directly or launches a coroutine in viewModelScope. After a repository call it stores the result
 * in fields and posts an Event to a LiveData that the UI observes. loadAvailableWages writes its
 * filtered companies and spinner items back into SessionState. getRecentTransactionDetails reads
 * startDate, endDate and lastTransactionId, so these should be set before it is called.
 */
package app.welvevio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Accrual
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsRequest
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import java.util.TimeZone

class WelveVioViewModel(
    val repository: GatewayRepository
) : ViewModel() {

    // -----------------------------
    // STATE
    // -----------------------------

    var availableWages: List<Accrual> = ArrayList<Accrual>()
    /**
     * Stays null until loadAvailableWages runs. After that it holds the session companies whose
     * organizationKey matches an eligible accrual.
     */
    var filteredCompanies: MutableList<RecipientCompany>? = null

    var hasPendingUpdate = false

    var isRefreshing = false
    var firstLoad = true

    /**
     * Sent as the request's organizationKey, not as a transaction key.
     */
    var lastTransactionId: Int? = null

    /**
     * Position of the session's current company in SessionState.companiesOld, or 0 when it is not
     * found.
     */
    var selectedIndex = 0

    var autoRefresh = true

    /** Accruals still to be checked for flex-wage details; empty while the session has none. */
    var orgAvailableWages: MutableList<Accrual> = ArrayList()

    /**
     * Set by getFlexWageDetail to the session accrual index whose detail just loaded, before
     * dataChangedEvent fires.
     */
    var pendingIndex = 0

    /**
     * Passed unchanged as searchFrom and searchTo, so a null here is sent as null.
     */
    var startDate: String? = null
    var endDate: String? = null

    var transactionCount: Int? = null
    var transactions: List<TransactionData>? = null

    /**
     * Reassigned on each getRecentTransactionDetails call. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transactionsRequest: TransactionsRequest

    // -----------------------------
    // EVENTS
    // -----------------------------

    val sessionEvent = MutableLiveData<Event<Unit>>()
    val messageEvent = MutableLiveData<Event<String>>()

    val transactionsLoadedEvent = MutableLiveData<Event<Unit>>()
    val transactionsErrorEvent = MutableLiveData<Event<String>>()

    val refreshEvent = MutableLiveData<Event<Unit>>()
    val dataChangedEvent = MutableLiveData<Event<Unit>>()

    val toastEvent = MutableLiveData<Event<String>>()
    val snackbarEvent = MutableLiveData<Event<String>>()

    val selectedCompanyName = MutableLiveData<String>()
    val defaultDivisionError = MutableLiveData<Boolean?>()
    val defaultDivisionSetEvent = MutableLiveData<Event<Unit>>()
    val defaultDivisionErrorEvent = MutableLiveData<Event<String>>()

    val navigateEvent = MutableLiveData<Event<Unit>>()

    // -----------------------------
    // GATEWAY: GET TRANSACTIONS
    // -----------------------------

    fun getRecentTransactionDetails() {

        viewModelScope.launch {

            transactionsRequest = TransactionsRequest().apply {

                draw = 1
                pageNumber = 1
                // Only the first page of three rows is requested, sorted on locationName.
                pageSize = 3
                columnName = "locationName"
                sortOrder = 2

                isOnDemandPay = true

                divisionKey = SessionState.companyOld?.divisionKey
                organizationKey = lastTransactionId
                userDetailsKey = SessionState.selectedAccountId

                searchFrom = startDate
                searchTo = endDate

                // Turns the JVM default zone into a Joda zone and back to its id string.
                // DateTimeZone.forID throws IllegalArgumentException for ids that Joda does not
                // know.
                timeZoneId = DateTimeZone.forID(TimeZone.getDefault().id).toString()
                timeZoneShortName = AppConstants.AppUtils.getTimeZoneSuffix()
            }

            // The coroutine suspends here. The code after it resumes on viewModelScope's main
            // dispatcher, which is why setting .value directly is allowed.
            val response = repository.getTransactions(transactionsRequest)

            if (response.isSuccessful) {

                transactions = response.data!!
                // This is the number of rows returned in this page, not a total count from the
                // server.
                transactionCount = response.data!!.size

                transactionsLoadedEvent.value = Event(Unit)

            } else {

                transactionsErrorEvent.value = Event(response.errorMessage!!)

            }
        }
    }

    /**
     * Builds the list of wage and tip choices from the session accruals and companies, then
     * publishes them to SessionState.
     */
    fun loadAvailableWages() {

        val accruals = SessionState.accruals

        // Only accruals that have wages or tips available; falls back to an empty list
        availableWages = accruals?.filter {
            it.isOnDemandWagesEligible || it.isOnDemandTipsEligible
        } as? ArrayList<Accrual> ?: ArrayList()

        // organizationalKey can be null, as the check in applyWagesSelection shows. Null keys
        // match only companies whose organizationKey is also null.
        val companyKeys = availableWages.map { it.organizationalKey }

        filteredCompanies = SessionState.companies
            ?.filter { companyKeys.contains(it.organizationKey) }
            ?.toMutableList()

        val spinnerItems = mutableListOf<Pair<String, String>>()

        // Loops over every accrual, but one that is neither wages- nor tips-eligible adds nothing.
        // Example: company North with an accrual eligible for both yields "North (Available
        // Wages)" then "North (Available Tips)". The contains checks stop a second accrual with
        // the same key from adding duplicates.
        accruals?.forEach { accrual ->

            filteredCompanies?.forEach { company ->

                if (accrual.organizationalKey == company.organizationKey) {

                    val wages =
                        "${company.organizationName} (Available Wages)"

                    val tips =
                        "${company.organizationName} (Available Tips)"

                    val key = company.organizationKey.toString()

                    if (accrual.isOnDemandWagesEligible &&
                        !spinnerItems.contains(Pair(wages, key))
                    ) {

                        spinnerItems.add(Pair(wages, key))
                    }

                    if (accrual.isOnDemandTipsEligible &&
                        !spinnerItems.contains(Pair(tips, key))
                    ) {

                        spinnerItems.add(Pair(tips, key))
                    }
                }
            }
        }

        SessionState.companiesOld = filteredCompanies
        SessionState.pendingItems = spinnerItems

        // Example: with companiesOld [A, B] and current company B the result is 1. With no match,
        // indexOfFirst gives -1, takeIf turns that into null, and the result falls back to 0.
        selectedIndex = SessionState.companiesOld
            ?.indexOfFirst {
                SessionState.companyOld?.companyId == it.companyId
            }
            ?.takeIf { it >= 0 } ?: 0
    }

    //------------------------------
    // APPLY WAGES
    //------------------------------

    fun applyWagesSelection() {

        // Only the head of orgAvailableWages is handled per call.
        if (orgAvailableWages.isNotEmpty()) {

            // The position in the session accrual list, not in orgAvailableWages, is the accrual
            // whose eligibility the detail updates.
            val responseAvailableWages = SessionState.accruals?.indexOf(orgAvailableWages[0]) ?: -1

            if (responseAvailableWages != -1) {

                // An accrual with a null organizationalKey is skipped without any event.
                orgAvailableWages[0].organizationalKey?.let { orgKey ->

                    viewModelScope.launch {

                        // Builds the continuation from this view model, the org key and the
                        // session index, and invokes it inside the coroutine.
                        GetFlexWageDetailContinuation(
                            this@WelveVioViewModel,
                            orgKey,
                            responseAvailableWages
                        )()
                    }
                }
            }
        }
    }

    /**
     * On success it records the index and signals a change. The response body is not stored here.
     */
    private suspend fun getFlexWageDetail(orgKey: Int, index: Int) {

        val response = repository.getFlexWageDetail(orgKey)

        if (response.isSuccessful) {

            pendingIndex = index
            dataChangedEvent.value = Event(Unit)

        } else {

            // When errorMessage is null, toString yields the text "null".
            toastEvent.value = Event(response.errorMessage.toString())
        }
    }

    //------------------------------
    // GET DIVISIONS
    //------------------------------

    fun getDivisions() {
        viewModelScope.launch { GetDivisionsContinuation(this@WelveVioViewModel)() }
    }

    //------------------------------
    // SET DEFAULT DIVISION
    //------------------------------

    fun setDefaultDivision() {

        viewModelScope.launch {

            // Requires SessionState.companyOld with a non-null divisionKey. Otherwise the !!
            // throws inside the coroutine before any event is posted.
            val response = repository.getDefaultDivision(SessionState.companyOld?.divisionKey!!)

            if (response.isSuccessful) {

                defaultDivisionSetEvent.value = Event(Unit)

            } else {

                defaultDivisionErrorEvent.value =
                    Event(response.errorMessage.toString())
            }
        }
    }
}
