/*
 * Holds the state of the on-demand transfer summary screen and turns it into payout requests and
 * user messages. isPayPeriodMode decides whether reads go to the session's current pay period or
 * its current tips period. updateAmount writes the chosen amount, getAmount reads it back, and
 * buildPayoutRequest combines it with session, disclosure and LiveData values. After a payout,
 * loadAccrual or loadTipAccrual reloads balances into SessionState, then either signals a refresh
 * or passes the response to handlePayoutResponse, which maps its codes to messageEvent. Helpers
 * such as DisclosureLoader and PayoutSubmitter read and write its fields directly.
 */
package app.ondemand2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Disclosure
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.payout.PayoutRequest
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.payout.PayoutResponse
import kotlinx.coroutines.launch

/**
 * Holds the on-demand summary state and coordinates transfers through helpers
 */
class OnDemandSummaryViewModel(val repository: GatewayRepository) : ViewModel() {

    // UI State LiveData
    val balanceText = MutableLiveData<String>()
    /**
     * Formatted balance of the selected period minus the chosen amount, set by updateAmount.
     */
    val remainingText = MutableLiveData<String>()
    /**
     * Bare amount text without a currency symbol; getAmount parses it back, so its format decides
     * the amount that is sent.
     */
    val amountInput = MutableLiveData<String>()
    /**
     * buildPayoutRequest sends this value as paymentTypeKey.
     */
    val amountLimit = MutableLiveData<Int>()
    val sliderProgress = MutableLiveData<Float>()
    val feeText = MutableLiveData<String>()
    val totalText = MutableLiveData<String>()
    /**
     * buildPayoutRequest sends this value as linkToken.
     */
    val memo = MutableLiveData<String>()
    /**
     * buildPayoutRequest sends this value as recipientAccountKey.
     */
    val transactionId = MutableLiveData<Int>()
    val statusText = MutableLiveData<String>()
    val payoutStatusCode = MutableLiveData<Int>()
    val loading = MutableLiveData(false)

    // Events
    val messageEvent = MutableLiveData<Event<Int>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val payoutSuccess = MutableLiveData<Event<Unit>>()
    val closeEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent = MutableLiveData<Event<Unit>>()
    val messageResId = MutableLiveData<Event<Int>>()

    // Internal state
    var isPayPeriodMode = true
    /**
     * autoTransfer reaches the request only when hasPayPeriod and hasTipPeriods are both true;
     * otherwise isSameDayAch is sent as null.
     */
    var hasPayPeriod = false
    var hasTipPeriods = false
    /**
     * DisclosureLoader replaces this on a successful load; until then the default instance
     * supplies disclosureKey.
     */
    var disclosure: Disclosure = Disclosure()
    /**
     * loadAccrual sets this from the selected period's maxFailedTransfersReached, and a failed
     * reload leaves it unchanged.
     */
    var accrualAvailable = false
    var tipAccrualAvailable = false
    /**
     * -1 means no code is stored; PayoutSubmitter writes the response detail code here, and
     * handlePayoutResponse writes -401 for an Unauthorized response.
     */
    var lastErrorCode: Int = -1
    var lastErrorText: String = ""
    var autoTransfer = false
    /**
     * Set from the response's transfer limits for detail codes 62025 to 62027, or 0.0 when those
     * limits are absent.
     */
    var limitAmount = 0.0
    val requestCode = 74004

    // When set, the second period (index 1) is checked instead of the first
    var periodIndexFlag = false
    var pending = false
    // The on-demand terms checkbox on the summary screen
    var termsAccepted = false

    init {
        // Initialize display values
        balanceText.value = "$0.00"
        feeText.value = "0.00"
        totalText.value = "0.00"
    }

    /**
     * Update amount and calculate remaining balance
     */
    fun updateAmount(progress: Float) {
        // Slider progress is used directly as the amount: with a balance of 100.0 and progress
        // 25.0, remainingText shows formatCurrency(75.0).
        val amount = progress.toDouble()
        // bare: the summary puts the "$" before it (it showed "$$5.00")
        amountInput.value = AppUtils.formatCurrency(amount, stripSymbols = true, withMinusSign = true)

        val currentBalance = if (isPayPeriodMode) {
            SessionState.currentPayPeriod?.accrualBalance
        } else {
            SessionState.currentTipsPayPeriod?.tipsAvailable
        }

        // The !! throws when the selected period is absent from SessionState, so a period must be
        // loaded before the slider moves.
        remainingText.value = AppUtils.formatCurrency(currentBalance!! - amount)
    }

    /**
     * Get current transfer amount
     */
    fun getAmount(): Double {
        val input = amountInput.value ?: "0"
        // Parses, formats and parses again, so the result matches what formatCurrency would
        // display rather than the raw typed text; an unset input counts as 0.
        return AppUtils.parseAmount(AppUtils.formatCurrency(AppUtils.parseAmount(input), withMinusSign = true))
    }

    /**
     * Build payout request with all necessary data
     */
    fun buildPayoutRequest(): PayoutRequest {
        // Every period field comes from the pay period or tips period chosen by isPayPeriodMode,
        // so the request describes a single period.
        val accrualEnd = if (isPayPeriodMode) {
            SessionState.currentPayPeriod?.accrualPeriodEnd
        } else {
            SessionState.currentTipsPayPeriod?.accrualPeriodEnd
        }

        val periodStart = if (isPayPeriodMode) {
            SessionState.currentPayPeriod?.accrualPeriodStart
        } else {
            SessionState.currentTipsPayPeriod?.accrualPeriodStart
        }

        val amount = getAmount()
        val customerId = SessionState.profile?.customerId
        // Tips payouts send no per-period transaction maximum.
        val currentPeriodMax = if (isPayPeriodMode) {
            SessionState.currentPayPeriod?.currentPeriodMax
        } else null

        val companyKey = SessionState.companyOld?.divisionKey
        val orgWageId = SessionState.companyOld?.organizationKey

        // Auto transfer flag (only if both pay period and tips exist)
        val autoTransferFlag = if (hasPayPeriod && hasTipPeriods) {
            autoTransfer
        } else null

        val disclosureId = disclosure.disclosureKey

        val payDate = if (isPayPeriodMode) {
            SessionState.currentPayPeriod?.payDate
        } else {
            SessionState.currentTipsPayPeriod?.payDate
        }

        return PayoutRequest(
            accrualPeriodEnd = accrualEnd,
            accrualPeriodStart = periodStart,
            amount = amount,
            currentPeriodTransactionMax = currentPeriodMax,
            customerId = customerId,
            divisionKey = companyKey,
            isSameDayAch = autoTransferFlag,
            linkToken = memo.value,
            organizationKey = orgWageId,
            disclosureKey = disclosureId,
            paymentTypeKey = amountLimit.value,
            payday = payDate,
            recipientAccountKey = transactionId.value
        )
    }

    /**
     * Handle payout response and post the matching message
     */
    fun handlePayoutResponse(response: PayoutResponse) {
        // Fallback message for unlisted detail codes and for failures other than Unauthorized.
        val errorCode = R.string.cashOutCommonError

        // PayoutSubmitter calls this only after a nonzero detail code or a failed response, so
        // even a successful response ends in an error-style message here.
        if (response.isSuccessful) {
            // Check for same day cutoff exception
            if (response.responseCode == 50 && response.responseDetailCode == 400025) {
                messageEvent.value = Event(R.string.same_day_ach_cutoff)
                return
            }

            when (response.responseDetailCode) {
                62017, 62018 -> {
                    messageEvent.value = Event(R.string.cashOutTimeoutErrorMsg)
                }
                4605 -> {
                    messageEvent.value = Event(R.string.cashOutMonthTransactionLimits)
                }
                4607 -> {
                    messageEvent.value = Event(R.string.cashOutPerTransactionLimits)
                }
                62025 -> {
                    // Each limit case stores its limit in limitAmount before posting, so an
                    // observer can read it when showing the message.
                    limitAmount = response.data?.accruedWageTransferLimits?.dailyLimit ?: 0.0
                    messageEvent.value = Event(R.string.cashOutDailyLimitsHit)
                }
                62026 -> {
                    limitAmount = response.data?.accruedWageTransferLimits?.transactionMax ?: 0.0
                    messageEvent.value = Event(R.string.cashOutMaxLimitsHit)
                }
                62027 -> {
                    limitAmount = response.data?.accruedWageTransferLimits?.transactionMin ?: 0.0
                    messageEvent.value = Event(R.string.cashOutMinLimitsHit)
                }
                630012, 630014 -> {
                    lastErrorText = response.responseDetailDescription ?: response.errorMessage.toString()
                    // Unlike the other branches, the event carries the raw detail code rather than
                    // a string resource. The text is kept in lastErrorText, taken from the detail
                    // description or else the error message.
                    messageEvent.value = Event(response.responseDetailCode!!)
                }
                else -> {
                    messageEvent.value = Event(errorCode)
                }
            }
        } else if (response.errorMessage == "Unauthorized") {
            // The event also carries -401 itself instead of a resource id.
            lastErrorCode = -401
            messageEvent.value = Event(-401)
        } else {
            messageEvent.value = Event(errorCode)
        }
    }

    /**
     * Load pay period accruals and update periods
     */
    fun loadAccrual(payoutResponse: PayoutResponse?, justRefresh: Boolean) {
        // Throws before launching when no company key is in session.
        val orgKey = SessionState.companyOld?.organizationKey!!
        // viewModelScope resumes on the main thread, so LiveData values can be set directly after
        // the suspend call.
        viewModelScope.launch {
            val accrualResponse = repository.getAccrual(orgKey)

            if (accrualResponse.isSuccessful && accrualResponse.data != null) {
                // Update all accruals with same org key
                val indices = SessionState.accruals
                    ?.mapIndexedNotNull { index, accrual ->
                        if (accrual.organizationalKey == orgKey) index else null
                    } ?: emptyList()

                // Every accrual entry whose organizationalKey matches gets the new data: with keys
                // [A, B, A] and orgKey A, entries 0 and 2 are updated.
                indices.forEach { index ->
                    SessionState.accruals?.get(index)?.accrualData = accrualResponse.data
                }

                // Replaces the session's pay periods even when the response holds a null
                // payPeriod.
                SessionState.payPeriods = accrualResponse.data?.payPeriod

                // Index 1 is used when periodIndexFlag is set; a list with fewer entries than that
                // gives no period.
                val payPeriod = SessionState.payPeriods?.getOrNull(if (periodIndexFlag) 1 else 0)
                // With periodIndexFlag set and a one-entry list, getOrNull(1) gives null and
                // accrualAvailable becomes false.
                accrualAvailable = SessionState.payPeriods != null &&
                        payPeriod != null &&
                        payPeriod.maxFailedTransfersReached
            }

            // Runs whether or not the reload succeeded; when justRefresh is false, payoutResponse
            // must be non-null or the !! throws.
            if (justRefresh) {
                refreshEvent.value = Event(Unit)
            } else {
                handlePayoutResponse(payoutResponse!!)
            }
        }
    }

    /**
     * Load tip accruals and update periods
     */
    fun loadTipAccrual(payoutResponse: PayoutResponse?, justRefresh: Boolean) {
        // toString on the nullable id gives the text "null" when no company is set, so this path
        // does not throw up front as loadAccrual does.
        val orgId = SessionState.companyOld?.organizationId.toString()

        viewModelScope.launch {
            val tipResponse = repository.getTipAccrual(orgId)

            if (tipResponse.isSuccessful && tipResponse.data != null) {
                // Update all accruals with same org ID
                val indices = SessionState.accruals
                    ?.mapIndexedNotNull { index, accrual ->
                        if (accrual.organizationalId == orgId) index else null
                    } ?: emptyList()

                // Entries are matched on organizationalId compared as a string, not on
                // organizationalKey.
                indices.forEach { index ->
                    SessionState.accruals?.get(index)?.accrualTipData = tipResponse.data
                }

                SessionState.tipsPayPeriods = tipResponse.data?.tipPayPeriods

                // Same indexing rule as the pay period path: a list too short for the index gives
                // no period.
                val tipPeriod = SessionState.tipsPayPeriods?.getOrNull(if (periodIndexFlag) 1 else 0)
                // Same index selection as the pay-period path, but the result goes to
                // tipAccrualAvailable.
                tipAccrualAvailable = SessionState.tipsPayPeriods != null &&
                        tipPeriod != null &&
                        tipPeriod.maxFailedTransfersReached
            }

            // As in loadAccrual, the refresh or message follows whether or not the tip reload
            // succeeded.
            if (justRefresh) {
                refreshEvent.value = Event(Unit)
            } else {
                handlePayoutResponse(payoutResponse!!)
            }
        }
    }
}
