/*
 * Holds the main screen's state and runs its network work through the gateway repository inside
 * viewModelScope: accrual loading per organization, lookups per division, an app update and
 * maintenance check, and logout. The organization and division loads walk key queues held in
 * organizationKeys and divisionKeys. Each step removes the head key and fetches the next one, and
 * completion is published as one-shot Event LiveData. Results and counts are written into the
 * shared SessionState object, which buildAccrualList later reads to build display rows. A caller
 * fills a queue first and then starts the walk with that queue's head key.
 */
package app.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionState
import app.session.SessionPrefs
import app.util2.AppConstants
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.appupdate.AppUpdateData
import com.belrarix.rapidpay.core.data.repository.gateway.logout.LogoutRequest
import kotlinx.coroutines.launch
import lorsavel.LorsaVel

class MainViewModel(
    private val repository: GatewayRepository
) : ViewModel() {
    /**
     * In this class it is set to true only after a successful logout.
     */
    val isLoading = MutableLiveData(false)
    val touchIdPrompt = MutableLiveData<Boolean>()
    val accrualList = MutableLiveData<List<LorsaVel>>()
    val errorEvent = MutableLiveData<Event<String>>()
    /**
     * Queue of division keys consumed from the front by advanceDivision; fill it before the first
     * getSelleLiaDetail call, which should use its head key.
     */
    val divisionKeys = ArrayList<Int>()
    /**
     * Queue of organization keys consumed from the front by advanceOrganization; the first
     * getAccrual call should use its head key.
     */
    val organizationKeys = ArrayList<Int>()
    /**
     * Running sum of the list sizes returned for the divisions fetched so far; it is copied into
     * SessionState.retryCount.
     */
    var totalCount:Int = 0
    /**
     * Position of the current organization in SessionState.accruals, or -1 when it has no entry or
     * the list is null.
     */
    var accrualIndex = -1
    val divisionsLoaded = MutableLiveData<Event<Unit>>()
    val organizationsLoaded = MutableLiveData<Event<Unit>>()
    val appUpdate = MutableLiveData<Event<Triple<Boolean?, Boolean, AppUpdateData>>>()
    val appUpdateError = MutableLiveData<Event<String>>()
    private val appVersionCode = ArrayList<Int>()
    private val apiVersionCode = ArrayList<Int>()
    /**
     * Fetches accrual data for one organization and stores it on the matching
     * SessionState.accruals entry, or stores null on failure or empty data, then moves the
     * organization queue on. A key with no entry skips the fetch but still advances, so the walk
     * does not stall.
     */
    fun getAccrual(organizationKey: Int) {
        accrualIndex = SessionState.accruals?.indexOfFirst { it.organizationalKey == organizationKey } ?: -1
        if (accrualIndex != -1) viewModelScope.launch {
            val accrualResponse = repository.getAccrual(organizationKey)
            if(accrualResponse.isSuccessful) {
                if (accrualResponse.data != null) SessionState.accruals?.get(accrualIndex)?.accrualData = accrualResponse.data
                else SessionState.accruals?.get(accrualIndex)?.accrualData = null
                advanceOrganization()
            } else {
                SessionState.accruals?.get(accrualIndex)?.accrualData = null
                advanceOrganization()
            }
        } else {
            advanceOrganization()
        }
    }
    /**
     * Builds one row for each accrual eligible for on-demand wages or tips and pairs it with the
     * company at the same index in SessionState.companies, so the two lists must be aligned. Rows
     * without accrual data show N/A; otherwise the balance of the first pay period is formatted as
     * currency.
     */
    fun buildAccrualList() {
        val lorsaVelList = ArrayList<LorsaVel>()
        val companyList = SessionState.companies
        val accruals = SessionState.accruals ?: listOf()
        for (i in accruals.indices) {
            if (accruals[i].isOnDemandWagesEligible || accruals[i].isOnDemandTipsEligible) {
                if (accruals[i].accrualData == null) {
                    lorsaVelList.add(LorsaVel(accruals[i].organizationalKey!!, companyList!![i].divisionKey!!, companyList[i].companyName!!, "N/A"))
                } else {
                    val period = accruals[i].accrualData!!.payPeriod!![0]
                    val formattedAccrual = AppConstants.AppUtils.formatCurrency(period.accrualBalance!!)
                    lorsaVelList.add(LorsaVel(accruals[i].organizationalKey!!, companyList!![i].divisionKey!!, companyList[i].companyName!!, formattedAccrual))
                }
            }
        }
        accrualList.value = lorsaVelList
    }
    /**
     * Drops the head key, which the previous step just handled, then fetches the next organization
     * whose accrual is active, recursing past inactive ones. An empty queue posts
     * organizationsLoaded. For example, with keys [5, 7, 9] and 7 inactive, 5 is dropped after its
     * fetch, 7 is skipped and 9 is fetched.
     */
    fun advanceOrganization() {
        if (!organizationKeys.isNullOrEmpty()) organizationKeys.removeAt(0)
        if (organizationKeys.isNullOrEmpty()) {
            organizationsLoaded.value = Event(Unit)
        }
        else {
            if (isAccrualActive(organizationKeys[0])) getAccrual(organizationKeys[0])
            else {
                advanceOrganization()
            }
        }
    }
    /**
     * On success, marks the next start as a first run, shows loading and clears session and device
     * data. Error code 8001 posts the session error text, and any other failure posts the
     * response's error message.
     */
    fun logout() = viewModelScope.launch {
        val request = LogoutRequest(
            SessionState.profile?.email,
            null,
            AppConstants.AppSettings.sessionId
        )
        val analyticsResponse = repository.logout(request)
        if(analyticsResponse.isSuccessful) {
            SessionState.firstRun = true
            isLoading.value = true
            SessionState.reset()
            AppConstants.AppSettings.resetDeviceData()
        } else if (analyticsResponse.rpErrors?.errors?.firstOrNull()?.code == "8001") {
            errorEvent.value = Event(R.string.err_session.toString())
        } else errorEvent.value = Event(analyticsResponse.errorMessage!!)
    }
    /**
     * Drops the handled head key. When the queue is empty, it writes the final total into
     * SessionState.retryCount and posts divisionsLoaded; otherwise it fetches the next division.
     */
    private fun advanceDivision() {
        if (!divisionKeys.isNullOrEmpty()) divisionKeys.removeAt(0)
        if (divisionKeys.isNullOrEmpty()) { SessionState.retryCount = totalCount; divisionsLoaded.value = Event(Unit) }
        else getSelleLiaDetail(divisionKeys[0])
    }
    /**
     * For each non-null result, adds the list size to totalCount and posts divisionsLoaded, so
     * observers can get several events in one walk. Failed calls and null lists still advance the
     * queue.
     */
    fun getSelleLiaDetail(divisionKey: Int) = viewModelScope.launch {
        val response = repository.getSelleLia(divisionKey)
        if (response.isSuccessful) {
            if (response.cashSelleLia != null) {
                totalCount += response.cashSelleLia?.size!!
                SessionState.retryCount = totalCount
                divisionsLoaded.value = Event(Unit)
            }
            advanceDivision()
        } else advanceDivision()
    }
    fun getAppUpdate() = viewModelScope.launch {
        val analyticsResponse = repository.performAppUpdate()
        if (analyticsResponse.isSuccessful) {
            if (analyticsResponse.data != null) {
                // Stays null when the remote version is absent or empty. It becomes false unless the
                // first differing component is higher, and then true. For example, installed
                // 1.0.65 against remote 1.0.70 gives true at index 2. A non-numeric part makes
                // toInt throw.
                var isAhead: Boolean? = null
                analyticsResponse.data!!.version?.androidVersionNumber?.also { remoteVersion ->
                    if (remoteVersion.isNotEmpty()) {
                        // These lists are fields reused across calls, so they are cleared before
                        // each comparison.
                        appVersionCode.clear()
                        apiVersionCode.clear()
                        "1.0.65".split(".").forEach { appVersionCode.add(it.toInt())}
                        remoteVersion.split(".").forEach{ apiVersionCode.add(it.toInt())}
                        if ( apiVersionCode.size != 0 ) {
                            isAhead = false
                            // stops at the first remote component that differs from the installed one
                            run versionCheck@{
                                appVersionCode.forEachIndexed { index, code->
                                    val remoteCode = apiVersionCode.getOrNull(index) ?: return@versionCheck
                                    if (remoteCode > code) {
                                        isAhead = true
                                        return@versionCheck
                                    }
                                    if (remoteCode < code) return@versionCheck
                                }
                            }
                        }
                    }
                }
                // Maintenance shows only when both dates are present and the current UTC time lies
                // strictly between them; if the current time fails to parse, it stays false.
                var showMaintenance = false
                val startDate = analyticsResponse.data?.maintenance?.startDate
                val endDate = analyticsResponse.data?.maintenance?.endDate
                if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
                    val currentUtcDate = AppUtils.parseDate(AppConstants.ISO_DATE_TIME_Z_PATTERN,  AppUtils.formatCurrentTime("UTC", AppConstants.ISO_DATE_TIME_Z_PATTERN))
                    val startDateUtc = AppUtils.parseDate(AppConstants.ISO_DATE_TIME_Z_PATTERN, startDate)
                    val endDateUtc = AppUtils.parseDate(AppConstants.ISO_DATE_TIME_Z_PATTERN, endDate)
                    showMaintenance = currentUtcDate?.after(startDateUtc) == true && currentUtcDate.before(endDateUtc)
                }
                // Published as (isAhead, showMaintenance, data). A null body or a failed call goes
                // to appUpdateError instead, using the detail description when it is present.
                appUpdate.value = Event(Triple(isAhead, showMaintenance, analyticsResponse.data!!))
            } else appUpdateError.value =
                Event(analyticsResponse.responseDetailDescription ?: analyticsResponse.errorMessage.toString())
        } else appUpdateError.value = Event(analyticsResponse.responseDetailDescription ?: analyticsResponse.errorMessage.toString())
    }
    /**
     * Checks only wage eligibility, not tips, on the first accrual with this key; a null accrual
     * list gives false.
     */
    fun isAccrualActive(organizationKey:Int):Boolean {
         return SessionState.accruals?.first { it.organizationalKey == organizationKey }?.isOnDemandWagesEligible ?: false
    }
    companion object {
        /**
         * Returns true when today's UTC date, formatted with US_DATE_PATTERN, equals the stored
         * date: the app update prompt's date when isAppUpdate is true, the maintenance prompt's
         * date otherwise. The stored value is read while holding the prefsStore lock.
         */
        fun isUtcZone(isAppUpdate:Boolean):Boolean {
            val prefs = SessionPrefs.getInstance()
            val prefsLock = SessionPrefs.prefsStore
            val updateTimeStamp = if (isAppUpdate) synchronized(prefsLock) { prefs.appUpdateShownDate } else synchronized(prefsLock) { prefs.maintenanceShownDate }
            return AppUtils.formatCurrentTime("UTC", AppConstants.US_DATE_PATTERN) == updateTimeStamp
        }
    }
}
