/*
 * Backs a bill-pay details screen. fetchDashBoardDetails requests card details for accountNumber,
 * fills details with the balance, brand and last card digits, and on success starts a separate
 * card-transactions coroutine; failures become one message on errorMessage. loadPayments requests
 * up to pageSize payments for a one-month window. When the current month comes back empty, it
 * raises monthOffset and asks again for the previous month. It then maps up to three results into
 * payments and fires paymentsLoaded, while failures go to paymentsError. accountNumber should be
 * set before either call, because both requests carry it as the card id.
 */
package app.billpay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.enums.BillPayPaymentStatus
import app.model2.Month
import app.session.SessionPrefs
import app.util2.AppConstants.AppUtils.buildErrorMessage
import app.util2.AppConstants.AppUtils.formatCurrency
import app.util2.AppConstants.AppUtils.ISO_DATE_TIME_Z_PATTERN as isoUtcPattern
import app.util2.AppConstants.AppUtils.parseDate
import app.util2.AppConstants.AppUtils.convertDateOrDefault
import carddetail.CardDetail
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.ActivityPeriod
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.Payment
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import kotlinx.coroutines.launch
import java.util.Calendar
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier as DashBoardIdentifier

class BillPayDetailsViewModel(
    val repository: GatewayRepository
) : ViewModel() {

    // ── dashboard state ───────────────────────────────────────────────────────
    var accountNumber : String? = null
    /**
     * 0 requests the current calendar month; loadPayments raises it to 1 after an empty
     * current-month result, so later requests use the previous month.
     */
    var monthOffset   = 0
    var details       = CardDetail()
    var firstLoad     = true

    val dashboardEvent = MutableLiveData<Event<Unit>>()
    val errorMessage   = MutableLiveData<Event<String>>()
    val errors         = ArrayList<String>()
    val isLoading      = MutableLiveData(false)
    val totalAmount    = MutableLiveData("0.00")

    // ── payments state ────────────────────────────────────────────────────────
    val payments       = ArrayList<BillPayPayment>()
    val paymentsLoaded = MutableLiveData<Event<Unit>>()
    val paymentsError  = MutableLiveData<Event<String>>()

    private val pageSize     = 25
    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 to match Month.monthAsInt; both this
     * value and the year are read once, when the ViewModel is created.
     */
    private val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
    private val currentYear  = Calendar.getInstance().get(Calendar.YEAR)

    // ── dashboard details call ────────────────────────────────────────────────
    fun fetchDashBoardDetails() {
        viewModelScope.launch {
            val req = DashBoardDetailsRequest().apply {
                identifier = DashBoardIdentifier().apply { cardId = accountNumber }
            }
            val response = repository.getDashBoardDetails(req, false)

            if (response.isSuccessful) {
                val resCode = response.data
                // Codes and description are recorded before the outcome is checked, so errors
                // already holds them if the final fallback below uses buildErrorMessage.
                addError(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)

                // Both codes must be 0 for success; 50000 with detail 80001 is handled as a locked
                // account, and every other combination gets the generic message.
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    details.cardBalance   = formatCurrency(resCode?.currentBalance!!.toDouble())
                    details.cardBrandName = resCode?.brandName
                    // Keeps only the last four characters of the card number.
                    details.cardNumber    = resCode?.cardNumber?.run { substring(length - 4) }.toString()
                    // Card transactions load in their own coroutine only after details were
                    // filled, so a failed or non-zero dashboard response never starts them.
                    viewModelScope.launch { PayCardTransactionsCoroutine(this@BillPayDetailsViewModel)() }
                } else if (response.responseCode == 50000
                    && response.responseDetailCode == 80001
                ) {
                    BundleArgsChecker.sendEvent(R.string.account_locked_error.toString(), errorMessage)
                } else {
                    // Message priority: the first error's first detail reason, then the first
                    // error's message, then the fault string, then a message built from the
                    // collected errors.
                    errorMessage.value = Event(
                        resCode?.errors?.get(0)?.details?.get(0)?.reason
                            ?: resCode?.errors?.get(0)?.message
                            ?: resCode?.fault?.faultstring
                            ?: buildErrorMessage(errors)
                    )
                }
            } else {
                // For an unsuccessful response the chain ends with responseDetailDescription and
                // then the response's errorMessage, not the collected errors.
                errorMessage.value = Event(
                    response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: response.responseDetailDescription
                        ?: response.errorMessage!!
                )
            }
        }
    }

    // ── payments call; falls back to the previous month when the current one is empty ──
    fun loadPayments() {
        // The request asks for results starting at 0, at most pageSize (25), covering a single
        // month.
        val request = BillPayPaymentsRequest().apply {
            identifier = Identifier().apply { cardId = accountNumber }
            startResult = 0
            maxResults  = pageSize
            payment = Payment().apply {
                activityPeriod = ActivityPeriod().apply {
                    // startDate is the first entry of the matching month's monthAsString, a space
                    // and the year; lastOrNull picks the final enum constant whose number matches.
                    startDate = when (monthOffset) {
                        0 -> Month.values()
                            .lastOrNull { it.monthAsInt == currentMonth }
                            ?.monthAsString?.get(0) + " " + currentYear
                        else -> {
                            // Rolling Calendar back one month also moves the year, so when the
                            // current month is 1 the request uses month 12 of the prior year.
                            val cal = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
                            Month.values()
                                .lastOrNull { it.monthAsInt == cal.get(Calendar.MONTH) + 1 }
                                ?.monthAsString?.get(0) + " " + cal.get(Calendar.YEAR)
                        }
                    }
                    noOfMonths = 1
                }
            }
        }

        viewModelScope.launch {
            val response = repository.getBillPayPayments(request)

            if (response.isSuccessful) {
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    val result = response.data

                    // The retry happens only from offset 0, and monthOffset is raised before the
                    // recursive call, so the previous month is requested at most once and its
                    // result is shown even if it is empty too.
                    if (monthOffset == 0 && result?.paymentDetails?.isEmpty() == true) {
                        monthOffset++
                        loadPayments()
                    } else {
                        // Clearing first replaces the earlier list instead of appending to it.
                        payments.clear()
                        // Only the first three payments of the page are kept; later iterations add
                        // nothing.
                        result?.paymentDetails?.forEach { payment ->
                            if (payments.size < 3) {
                                // Index into each status's text array: 0 when the session language
                                // is "en", 1 for any other language.
                                val lang = if (SessionPrefs.instance.language != "en") 1 else 0
                                payments += BillPayPayment().apply {
                                    val raw = payment.transactionDate
                                    raw?.let { parseDate(isoUtcPattern, it) }
                                    txnAmount      = formatCurrency(payment.txnAmount!!)
                                    nickName    = payment.payee?.nickName
                                    payeeName   = payment.payee?.payeeName
                                    accountId   = payment.payee?.accountId
                                    transactionDate        = raw?.let { convertDateOrDefault(it) }
                                    // The first matching status, checked top to bottom, supplies
                                    // the text; a status matching none of the five gives an empty
                                    // string.
                                    status      = when {
                                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.PROCESSED, 0, payment.status)  -> BillPayPaymentStatus.PROCESSED.status[lang]
                                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.SCHEDULED, 0, payment.status)  -> BillPayPaymentStatus.SCHEDULED.status[lang]
                                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.PENDING, 0, payment.status)    -> BillPayPaymentStatus.PENDING.status[lang]
                                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.FAILED, 0, payment.status)     -> BillPayPaymentStatus.FAILED.status[lang]
                                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.CANCELLED, 0, payment.status)  -> BillPayPaymentStatus.CANCELLED.status[lang]
                                        else                                                      -> ""
                                    }
                                    transactionId = payment.transactionId
                                }
                            }
                        }
                        // Fires once a filled result has been built.
                        paymentsLoaded.value = Event(Unit)
                    }
                } else {
                    // A non-zero code shows responseDetailDescription, or the errorMessage text
                    // when that is null.
                    paymentsError.value = Event(response.responseDetailDescription ?: "${response.errorMessage}")
                }
            } else {
                paymentsError.value = Event("${response.errorMessage}")
            }
        }
    }

    // Collects the response codes and description used for later error messages
    fun addError(code: Int, detailCode: Int, description: String?) {
        // The list is passed to BundleArgsChecker.addErrorCodes with both codes; the description
        // is appended only when it has text.
        BundleArgsChecker.addErrorCodes(errors, code, detailCode)
        if (!description.isNullOrEmpty()) {
            errors.add(description)
        }
    }
}
