/*
 * Holds the state of a card's alert settings screen. It filters the server's alert setup down to
 * known alert types, turns each visible alert into header, threshold and per-channel rows
 * published through alerts, and validates the amounts of the low balance and account debit alerts.
 * Edits to those two alerts live in lowBalanceAlert and accDebitAlert, and the save methods copy
 * them back into alertSetup. The lateinit fields alertSetup, alertTypes, alertName,
 * lowBalanceAlert and accDebitAlert must be set before buildAlertItems, the channel checks or the
 * save methods run. One-shot UI events are wrapped in Event inside LiveData.
 */
package app.alert.viewmodel

import app.alert.AlertSetting
import app.alert.model.AlertType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.Alert
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertSetup
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvErrors
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.PushNotificationAddress
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import kotlinx.coroutines.launch
import app.notification.NotificationChannel

class AlertSettingsViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    var lowBalanceMode = false
    /**
     * Upper limit for a low balance threshold; validateAmount rejects any larger amount with
     * invalid_amount.
     */
    private val maxLowBalanceAmount = 99999999.99
    /**
     * Upper limit for an account debit amount: for example "150000" is above it and gets
     * invalid_amount.
     */
    private val maxDebitAmount = 99999.99
    var isDirty = false
    /**
     * Collects the resource-based entries and the plain text messages added by updateFieldErrors.
     */
    val fieldErrors = ArrayList<String>()
    val navigateToSummary = MutableLiveData<Event<Unit>>()
    val navigateToCancel = MutableLiveData<Event<Unit>>()
    val navigateToSuccess = MutableLiveData<Event<Unit>>()
    val navigateBack = MutableLiveData<Event<Unit>>()
    val navigateToConfirm = MutableLiveData<Event<Unit>>()
    /**
     * This map keeps insertion order, so buildAlertItems shows alerts in this order whatever order
     * the server sends. LOW_BAL and ACCOUNT_DEBIT are not in it, so those alerts pass the
     * known-type filter but never get rows.
     */
    private val alertTypeCodes = linkedMapOf(
        "POS_PRE_AUTHORIZATION" to AlertType.POS_PRE_AUTHORIZATION.code,
        "PURCHASE_DECLINE" to AlertType.PURCHASE_DECLINE.code,
        "INFO_MESSAGE" to AlertType.INFO_MESSAGE.code,
        "LOAD" to AlertType.LOAD.code,
        "CARD_MAILINGS" to AlertType.CARD_MAILINGS.code,
        "CARD_NOT_PRESENT" to AlertType.CARD_NOT_PRESENT.code,
        "FOREIGN" to AlertType.FOREIGN.code
    )
    var isSaving = false
    var pushEnabled = false
    var keepPushAlerts = false
    var isLoaded = false
    var selectedDeviceIndex = 0
    var selectedDeviceId: String? = null
    var selectedDeviceName: String? = null
    var alertMessage: String? = null
    var alertDescription: String? = null
    var carrierName: String? = null
    var selectedIndex = 0
    var language: String? = null
    var deviceId: String? = null
    var deviceName: String? = null
    // The device is registered for push alerts only while push notifications are a card feature.
    val showDeviceName get() = pushEnabled
    var isLoading = false
    var isRequestPending = false

    lateinit var alertSetup: AlertSetup
    lateinit var mAlerts: ArrayList<AlertSetting>
    lateinit var devices: ArrayList<PushNotificationAddress>

    /**
     * Alerts picked for display; buildAlertItems rebuilds this list only when the filtered alert
     * list is non-empty.
     */
    private val visibleAlerts = ArrayList<Alert>()
    lateinit var alertTypes: MutableList<String>
    lateinit var lowBalanceAlert: Alert
    lateinit var accDebitAlert: Alert
    lateinit var alertName: String

    private val _alertTitle = MutableLiveData<Int>()
    val alertTitle: LiveData<Int> get() = _alertTitle

    private val _alerts = MutableLiveData<List<AlertSetting>>()
    val alerts: MutableLiveData<List<AlertSetting>> get() = _alerts

    val _recipientCard = MutableLiveData<RecipientCardInfo>()
    val recipientCard: LiveData<RecipientCardInfo> get() = _recipientCard

    private val _loading = MutableLiveData<Boolean>()
    val loading get() = _loading

    val onSaveSuccess = MutableLiveData<Event<Unit>>()
    val onLoadFailed = MutableLiveData<Event<Unit>>()
    val onCloseDialog = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val isUpdating = MutableLiveData(false)
    val amountError = MutableLiveData<Int?>()
    val isSaveEnabled = MutableLiveData(false)

    /**
     * Runs loadAlertDetails in viewModelScope, so the load is cancelled when the ViewModel is
     * cleared; the arguments are passed as resetPushAlerts first, then silent.
     */
    fun refreshAlerts(silent: Boolean = false, resetPushAlerts: Boolean = false) {
        viewModelScope.launch {
            loadAlertDetails(resetPushAlerts, silent)
        }
    }

    /**
     * The card id is read from the current recipient card value and stays null when no card has
     * been posted.
     */
    fun createIdentifier() = Identifier().apply { cardId = recipientCard.value?.cardExternalID }

    /**
     * Nine codes are accepted: the seven display types plus LOW_BAL and ACCOUNT_DEBIT.
     */
    fun isKnownAlertType(alert: Alert): Boolean = alert.alertCode in listOf(
        AlertType.POS_PRE_AUTHORIZATION.code,
        AlertType.PURCHASE_DECLINE.code,
        AlertType.INFO_MESSAGE.code,
        AlertType.CARD_MAILINGS.code,
        AlertType.LOAD.code,
        AlertType.CARD_NOT_PRESENT.code,
        AlertType.FOREIGN.code,
        AlertType.LOW_BAL.code,
        AlertType.ACCOUNT_DEBIT.code
    )

    fun updateFieldErrors(value: Int, resId: Int, errorMsg: String?) {
        // Removes or records the resource entry through addErrorCodes before the optional text message is
        // appended.
        BundleArgsChecker.addErrorCodes(fieldErrors, value, resId)
        errorMsg?.let {
            if (it.isNotEmpty()) {
                fieldErrors.add(errorMsg)
            }
        }
    }

    // Shows the first server error message, else the given message, else the fallback
    fun postError(errors: FsvErrors?, message: String?, defaultMessage: String) {
        // A non-null errors object takes priority even when its list is empty; in that case
        // defaultMessage is shown and message is ignored.
        if (errors != null) {
            errorMessage.value = Event(errors.errors?.firstOrNull()?.message ?: defaultMessage)
        } else {
            errorMessage.value = Event(message ?: defaultMessage)
        }
    }

    fun updatePushFlag(value: Boolean) {
        // This can only clear keepPushAlerts, so once it drops to false it stays false until it is
        // set elsewhere.
        if (keepPushAlerts && !value) {
            keepPushAlerts = value
        }
    }

    fun buildAlertItems() {
        // Unknown codes are removed from alertSetup itself, so later lookups such as
        // containsAlertType and the save methods see only known types; a null list becomes an
        // empty one.
        alertSetup.alerts = alertSetup.alerts.orEmpty().filter { isKnownAlertType(it) }.toCollection(ArrayList())
        mAlerts = ArrayList()

        alertSetup.alerts?.takeIf { it.isNotEmpty() }?.let { alerts ->
            visibleAlerts.clear()

            alertTypeCodes.keys.forEach { key ->
                val index = alerts.indexOfFirst { it.alertCode == alertTypeCodes[key] }
                if (index != -1) visibleAlerts.add(alerts[index])
            }
        }

        visibleAlerts.forEach { alert ->
            val alertResId = when (alert.alertCode!!) {
                AlertType.POS_PRE_AUTHORIZATION.code -> AlertType.POS_PRE_AUTHORIZATION.title
                AlertType.PURCHASE_DECLINE.code -> AlertType.PURCHASE_DECLINE.title
                AlertType.INFO_MESSAGE.code -> AlertType.INFO_MESSAGE.title
                AlertType.LOAD.code -> AlertType.LOAD.title
                AlertType.CARD_MAILINGS.code -> AlertType.CARD_MAILINGS.title
                AlertType.CARD_NOT_PRESENT.code -> AlertType.CARD_NOT_PRESENT.title
                AlertType.FOREIGN.code -> AlertType.FOREIGN.title
                AlertType.LOW_BAL.code -> AlertType.LOW_BAL.title
                AlertType.ACCOUNT_DEBIT.code -> AlertType.ACCOUNT_DEBIT.title
                else -> R.string.alert
            }

            // This is posted once per alert, so observers end up with the title of the last
            // visible alert.
            _alertTitle.value = alertResId
            // Header row: first flag true, the shared alertName as label, no threshold and channel
            // index 0.
            mAlerts.add(
                AlertSetting(true, alert.alertCode!!, alertName, false, 0.0, false, 0, false)
            )

            // The threshold row carries the server threshold and the alert name;
            // alertThresholdRequired and alertThreshold must be non-null or !! throws. For
            // example, an alert with a threshold and three channel names in alertTypes yields 1 +
            // 1 + 3 = 5 rows.
            if (alert.alertThresholdRequired!!) {
                mAlerts.add(
                    AlertSetting(
                        false,
                        alert.alertCode!!,
                        alert.alertName!!,
                        false,
                        alert.alertThreshold!!,
                        true,
                        0,
                        false
                    )
                )
            }

            // The position in alertTypes decides the channel: it is compared with the
            // NotificationChannel type values, and any other position is always added as
            // disabled.
            alertTypes.forEachIndexed { index, channel ->
                val enabled = when (index) {
                    NotificationChannel.EMAIL.type -> alert.enrolledEmail!!
                    NotificationChannel.SMS.type -> alert.enrolledText!!
                    NotificationChannel.PUSH.type -> alert.enrolledPushNotification!!
                    else -> false
                }

                // Any channel reported as not enrolled, email and SMS included, turns
                // keepPushAlerts off for the rest of the build.
                if (keepPushAlerts) updatePushFlag(enabled)

                // Only the push row gets the last flag set to true; the rows are otherwise built
                // the same way.
                if (index == NotificationChannel.PUSH.type) {
                    mAlerts.add(
                        AlertSetting(
                            false,
                            alert.alertCode!!,
                            channel,
                            enabled,
                            0.0,
                            false,
                            index,
                            true
                        )
                    )
                } else {
                    mAlerts.add(
                        AlertSetting(
                            false,
                            alert.alertCode!!,
                            channel,
                            enabled,
                            0.0,
                            false,
                            index,
                            false
                        )
                    )
                }
            }
        }

        // This sets value directly, so buildAlertItems must run on the main thread.
        _alerts.value = mAlerts
    }

    // A switch of the low balance alert changed; amount errors now go to its field.
    fun onLowBalanceAlertChanged() {
        lowBalanceMode = true
    }

    fun onAccountDebitAlertChanged() {
        lowBalanceMode = false
    }

    fun onSubmitStarted() {
        isRequestPending = true
    }

    /**
     * Returns true when the alert list is null, so callers treat a setup without a list as
     * containing every type.
     */
    fun containsAlertType(alertCode: Int): Boolean =
        alertSetup.alerts?.run { indexOfFirst { it.alertCode == alertCode } != -1 } ?: true

    // LOW_BALANCE / ACCOUNT_DEBIT
    fun hasAnyLowBalanceChannel(): Boolean = lowBalanceAlert.enrolledText!! || lowBalanceAlert.enrolledEmail!! || lowBalanceAlert.enrolledPushNotification!!

    /**
     * The checks short-circuit from left to right; a null flag reached before any true one throws
     * through !!.
     */
    fun hasAnyAccDebitChannel(): Boolean = accDebitAlert.enrolledText!! || accDebitAlert.enrolledEmail!! || accDebitAlert.enrolledPushNotification!!

    /**
     * Copies the edited low balance values into the matching setup entry in place. Push enrollment
     * is forced off when push is not enabled, and nothing changes if there is no LOW_BAL entry.
     */
    fun saveLowBalanceAlert() = alertSetup.alerts?.firstOrNull { it.alertCode == AlertType.LOW_BAL.code }?.let {
        it.alertThreshold = lowBalanceAlert.alertThreshold
        it.enrolledEmail = lowBalanceAlert.enrolledEmail
        it.enrolledText = lowBalanceAlert.enrolledText
        it.enrolledPushNotification = if (pushEnabled) lowBalanceAlert.enrolledPushNotification else false
    }

    /**
     * Does the same copy for the account debit entry, with the same push rule.
     */
    fun saveAccDebitAlert() = alertSetup.alerts?.firstOrNull { it.alertCode == AlertType.ACCOUNT_DEBIT.code }?.let {
        it.alertThreshold = accDebitAlert.alertThreshold
        it.enrolledEmail = accDebitAlert.enrolledEmail
        it.enrolledText = accDebitAlert.enrolledText
        it.enrolledPushNotification = if (pushEnabled) accDebitAlert.enrolledPushNotification else false
    }

    /**
     * An error is set only while the alert has at least one enrolled channel; otherwise
     * amountError keeps its old value. toFloat throws NumberFormatException for text that is not a
     * number, apart from a lone dot.
     */
    fun validateAmount(amount: String, isLowBalance: Boolean) {
        lowBalanceMode = isLowBalance
        if (isLowBalance) {
            if (hasAnyLowBalanceChannel()) {
                when {
                    amount.isEmpty() -> amountError.value = R.string.required
                    // A lone dot is caught before toFloat, which would throw on it.
                    amount == "." || amount.toFloat() > maxLowBalanceAmount -> amountError.value = R.string.invalid_amount
                    else -> amountError.value = null
                }
            }
        } else {
            if (hasAnyAccDebitChannel()) {
                when {
                    amount.isEmpty() -> amountError.value = R.string.required
                    // Zero is checked before the maximum, so "0.00" reports amount_less_zero_error
                    // instead of passing.
                    amount == "." || amount.toFloat() == 0.0f -> amountError.value = R.string.amount_less_zero_error
                    amount.toFloat() > maxDebitAmount -> amountError.value = R.string.invalid_amount
                    else -> amountError.value = null
                }
            }
        }
    }
}
