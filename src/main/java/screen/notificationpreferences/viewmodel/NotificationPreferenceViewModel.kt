/*
 * Loads one account's notification preferences from the gateway, turns them into a header-and-row
 * display list plus a separate on-demand list, lets the screen flip channel flags on the loaded
 * items, and sends the whole list back. The caller must fill notificationTypes,
 * notificationServices and categoryMap before getNotificationSettings runs. settings exists only
 * after a successful load, so updatePreference and updateNotificationPreference depend on that
 * load. Results reach the screen as one-shot Events through LiveData, and the items that
 * updatePreference edits are the same objects that updateNotificationPreference sends.
 */
package screen.notificationpreferences.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationItems
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationPreferenceRequest
import kotlinx.coroutines.launch
import app.notification.NotificationCategory
import app.notification.NotificationChannel
import app.notification.NotificationDetail
import app.notification.NotificationSettings
import app.notification.OnDemandNotificationSettings
import app.session.SessionState

class NotificationPreferenceViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    /**
     * Header labels for the display list; indices 0, 1 and 2 label account, transaction and
     * marketing rows, and reading them before they are set throws.
     */
    lateinit var notificationTypes: ArrayList<String>
    /**
     * Channel names indexed by NotificationChannel type; updatePreference picks email or SMS by
     * matching a detail's name against these.
     */
    lateinit var notificationServices: List<String>
    /**
     * Every item from the last successful load, in response order; this is the list
     * updatePreference edits and updateNotificationPreference sends.
     */
    lateinit var settings: ArrayList<NotificationItems>
    /**
     * Index into recipientCompanies that updatePreference uses for on-demand details.
     */
    var selectedIndex = 0
    var lastItem: NotificationItems? = null
    var selectedItem: NotificationItems? = null
    var hasUserInput = false
    val displayList = arrayListOf<NotificationSettings>()
    val settingsLoaded = MutableLiveData<Event<Unit>>()
    val settingsLoadError = MutableLiveData<Event<String>>()
    val updateSucceeded = MutableLiveData<Event<Unit>>()
    val updateError = MutableLiveData<Event<String>>()
    /**
     * Maps a label from notificationTypes to its row names, listed in NotificationChannel type
     * order.
     */
    val categoryMap = HashMap<String, List<String>>()
    val loading = MutableLiveData<Boolean>(false)

    val accrualItems = arrayListOf<OnDemandNotificationSettings>()
    var recipientCompanies = arrayListOf<RecipientCompany>()
    val amountError = MutableLiveData<Int?>()
    val minimumAmount = 50F

    fun getNotificationSettings() {
        viewModelScope.launch {
            val response =
                gatewayRepository.getNotificationPreference(SessionState.selectedAccountId!!)

            if (response.isSuccessful) {
                val data = response.data

                // The cast needs a mutable ArrayList because items are appended to it; null data
                // or another list type makes this line throw.
                settings = data?.notificationSettings as ArrayList<NotificationItems>
                val marketingNotificationSettings =
                    data?.marketingNotificationSettings?.sortedBy { it.organizationKey }
                settings.addAll(marketingNotificationSettings ?: emptyList())

                val onDemandNotificationSettings =
                    data?.onDemandNotificationSettings?.sortedBy { it.organizationKey }
                // Unlike the marketing list, a missing on-demand list throws here.
                settings.addAll(onDemandNotificationSettings!!)

                // displayList and accrualItems are cleared on each load, so calling this
                // again rebuilds both lists.
                displayList.clear()
                accrualItems.clear()
                // Items of any other category stay in settings and are sent back, but get no
                // display row.
                settings.forEach { item ->
                    if (item.category == NotificationCategory.AccountNotifications.categoryKey) {

                        // Account notifications keep only one channel: email wins over SMS
                        if (item.isSendEmail && item.isSendSMS) {
                            item.isSendSMS = false
                        }

                        addNotificationRows(notificationTypes[0], item)
                    } else if (item.category == NotificationCategory.TransactionNotifications.categoryKey) {
                        addNotificationRows(notificationTypes[1], item)
                    } else if (item.category == NotificationCategory.marketingNotification.categoryKey) {
                        addNotificationRows(notificationTypes[2], item)
                    } else if (item.category == NotificationCategory.OnDemandWages.categoryKey ||
                        item.category == NotificationCategory.OnDemandTips.categoryKey
                    ) {

                        // Keys are compared as strings because the item's key is text; a company
                        // with no match gives a null name, and an accrual with no match marks both
                        // eligibilities false.
                        val company = SessionState.recipientCompanies?.find {
                            "${it.organizationKey}" == item.organizationKey
                        }
                        val accrual = SessionState.accruals?.find {
                            "${it.organizationalKey}" == item.organizationKey
                        }
                        accrualItems.add(
                            OnDemandNotificationSettings(
                                item.organizationKey,
                                company?.organizationName,
                                accrual?.isOnDemandWagesEligible ?: false,
                                accrual?.isOnDemandTipsEligible ?: false,
                                item.category,
                                item,
                            )
                        )
                    }
                }
                // Fires only after both lists are rebuilt, so observers see complete data.
                settingsLoaded.value = Event(Unit)

            } else {
                // A null error message becomes the text "null" through the string template.
                settingsLoadError.value = Event("${response.errorMessage}")
            }
        }
    }

    /**
     * Sends every loaded item, including flags changed through updatePreference, so a successful
     * load must come first.
     */
    fun updateNotificationPreference() {
        viewModelScope.launch {
            val request = NotificationPreferenceRequest()

            request.notificationSettings = settings
            val response = gatewayRepository.updateNotificationPreference(request)
            if (response.isSuccessful) {
                updateSucceeded.value = Event(Unit)
            } else {
                updateError.value = Event("${response.errorMessage}")
            }
        }
    }

    private fun addNotificationRows(type: String, item: NotificationItems) {
        // Each category first gets a header row (true) with no detail, named after the item's
        // company when it has one, followed by one row for each channel.
        displayList.add(NotificationSettings(true, type, SessionState.recipientCompanies?.find { "${it.organizationKey}" == item.organizationKey }?.organizationName, null))

        // A type missing from categoryMap gets only its header row.
        val rows = categoryMap[type]
        val rowSize = rows?.size
        rows?.forEachIndexed { index, itemName ->

            val notificationPref = NotificationDetail()
            notificationPref.categoryKey = item.category
            notificationPref.name = itemName
            notificationPref.organizationKey = item.organizationKey

            // Rows are matched to channels by their position in categoryMap, so each list there
            // must follow the NotificationChannel type order.
            if (index == NotificationChannel.EMAIL.type) {
                notificationPref.enabled = item.isSendEmail
            } else if (index == NotificationChannel.SMS.type) {
                notificationPref.enabled = item.isSendSMS
            }

            // With a two-name list, only index 1 gets isLast.
            notificationPref.isLast = rowSize != null && rowSize == index + 1

            // Category 6 has no email row
            if (!(notificationPref.categoryKey == 6 && notificationPref.name == "Email Notifications")) {
                displayList.add(NotificationSettings(false, type, null, notificationPref))
            }

        }

    }

    /**
     * Builds an on-demand detail without an organization key, so updatePreference must get it with
     * isOnDemand true, which takes the key from recipientCompanies[selectedIndex].
     */
    fun createNotificationPref(
        isEmail: Boolean,
        enabled: Boolean,
        isWages: Boolean
    ): NotificationDetail {
        var nameIndex = if (isEmail) NotificationChannel.EMAIL.type else NotificationChannel.SMS.type
        return NotificationDetail(
            name = notificationServices[nameIndex],
            enabled = enabled,
            categoryKey = if (isWages) {
                NotificationCategory.OnDemandWages.categoryKey
            } else {
                NotificationCategory.OnDemandTips.categoryKey
            }
        )
    }

    /**
     * Sets the email or SMS flag on every settings item with the detail's category and
     * organization key; a name matching neither channel changes nothing, and a null enabled
     * throws.
     */
    fun updatePreference(notificationPref: NotificationDetail, isOnDemand: Boolean) {
        val isEnabled = notificationPref.enabled!!
        val organizationKey = if (isOnDemand) {
            // The key is turned into a string to match item keys, and an out-of-range
            // selectedIndex throws.
            recipientCompanies[selectedIndex].organizationKey?.toString()
        } else {
            notificationPref.organizationKey
        }
        settings.forEach { item ->
            if ((item.category == notificationPref.categoryKey) && (organizationKey == item.organizationKey)) {
                if (notificationPref.name == notificationServices[NotificationChannel.EMAIL.type]) {
                    item.isSendEmail = isEnabled
                } else if (notificationPref.name == notificationServices[NotificationChannel.SMS.type]) {
                    item.isSendSMS = isEnabled
                }
            }
        }
        // Nothing is saved here; the change reaches the server only through
        // updateNotificationPreference.
        loading.value = true
    }

    /**
     * An empty amount clears the error; "30" gets the below-fifty error; "12345678" has eight
     * integer digits and gets the maximum alert. A lone "." is handled before toFloat, which
     * cannot parse it, and any other non-numeric text throws.
     */
    fun validateAmount(amount: String, hasUserInput: Boolean) {
        this.hasUserInput = hasUserInput
        var num: Int? = null
        if (amount.isNotEmpty() && (amount == "." || amount.toFloat() < minimumAmount)) {
            num = R.string.amount_less_fifty_error
        } else if (amount.isNotEmpty() && amount.toDouble().toLong().toString().length > 7) {
            num = R.string.amount_max_alert
        }
        amountError.value = num
    }

}
