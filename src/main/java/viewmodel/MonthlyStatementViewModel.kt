/*
 * Drives a monthly statement screen: it checks a month name and a year entered through LiveData,
 * works out the statement's start and end dates, asks GatewayRepository for the statement and
 * renders the reply as one HTML string in monthlySummary. Validation stays silent until submit
 * sets submitted; after that, validateMonth and validateYear flag empty input. submit fills
 * startDate, endDate and statementPeriod before it launches the request, and buildStatementHtml
 * reads those dates, so it depends on submit having run first. The UI learns the outcome through
 * loading, navigationEvent on success, and messageEvent plus a fallback text on failure.
 */
package viewmodel

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.Month
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement.MonthlyStatementRequest
import com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement.MonthlyStatementResponse
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The repository supplies statementForMonth, which submit calls inside viewModelScope, so the
 * request is cancelled with this ViewModel.
 */
class MonthlyStatementViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    /**
     * Copied into the request as-is; the shown code never checks it, so 0 is sent if nothing
     * assigns it before submit.
     */
    var cardId: Long = 0
    var currentMonth: Int
    var currentYear: Int
    val yearMonths = HashMap<Int, ArrayList<Int>>()
    val yearMonthNames = HashMap<Int, ArrayList<String>>()

     /**
      * Both inputs are observed from init, so every new value runs the matching validator right
      * away.
      */
     val monthInput = MutableLiveData<String>()
     val yearInput = MutableLiveData<String>()
     /**
      * Stays false until the first submit, which keeps the validators from showing "required"
      * errors while the form is still untouched.
      */
     val submitted = MutableLiveData<Boolean>()
     /**
      * Holds a string resource id (R.string.required) or null; submit only proceeds when both
      * error values are null.
      */
     val yearError = MutableLiveData<Int?>()
     val monthError = MutableLiveData<Int?>()
     val monthNames = ArrayList<String>()
     /**
      * Posted only after a successful response, once monthlySummary holds the finished HTML.
      */
     val navigationEvent = MutableLiveData<Event<Unit>>()
     /**
      * Carries the response's HTTP message text when the request fails or returns no body.
      */
     val messageEvent = MutableLiveData<Event<String>>()
     /**
      * Set to true when a validated submit starts and back to false when the coroutine's success
      * or failure branch ends.
      */
     val loading = MutableLiveData<Boolean>()

     /**
      * These three lines form the sender block at the top of the generated HTML and are not
      * escaped, so they must stay free of markup characters.
      */
     val serviceName = "CardHolder Services"
     val poBox = "P.O.BOX 12345"
     val cityStateZip = "Anytown, ST 00000"

     var loadCount: Int =0
     /**
      * Written by buildStatementHtml on success or replaced by plain fallback text on failure; as
      * a lateinit, reading it before either path runs throws.
      */
     lateinit var monthlySummary: String
     /**
      * Decides which card-network paragraph closes the HTML and so ends the document.
      */
     var visaCard: Boolean =false


    var monthLabels = ArrayList<String>()
    /**
     * Index into each Month's monthAsString, computed once in init, so a later language change
     * does not affect name matching in this instance.
     */
    val localeOffset: Int
    /**
     * Both dates are MM/dd/yyyy strings set by submit and shown in the balance lines and the fee
     * note of the HTML.
     */
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Numeric month without padding plus year, for example "3/2024", sent as the request's
     * statement period.
     */
    lateinit var statementPeriod: String
    val yearOptions = ArrayList<Int>()


    /**
     * currentMonth adds 1 because Calendar.MONTH counts from 0, so March becomes 3.
     */
    init {
        submitted.value = false
        currentMonth = 1 + Calendar.getInstance().get(Calendar.MONTH)
        currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // acquire the preferences lock before reading the language
        synchronized(SessionPrefs.lock) {}
        // English gives (1 xor 1) = 0 and any other language gives (0 xor 1) = 1.
        localeOffset = (if (SessionPrefs.instance.language == "en") 1 else 0) xor 1


        // Setting either input's value triggers its validator, so errors clear or appear as the
        // user types, but only once submitted is true.
        monthInput.observeForever { validateMonth(it) }

        yearInput.observeForever { validateYear(it) }

    }


     /**
      * Appends the sections in a fixed order: header and balances, then payments, purchases, fees,
      * the fee totals table, holds, the fixed disclosure text and the card-network paragraph that
      * closes the body.
      */
     fun buildStatementHtml(statementResponse: MonthlyStatementResponse) {
        val states = SessionState.states
        // Picks the first state whose code matches the profile's state code; with no match or no
        // states list the name is null and renders as empty text.
        val stateName = states?.filter { s -> s.getStateCode() == SessionState.profile?.address?.stateCode }?.firstOrNull()?.getStateName()

        // The first assignment replaces any earlier summary, so each call starts a fresh document;
        // missing balances format as 0.0.
        monthlySummary="""<!DOCTYPE html><html><head><title>Cardholder:Monthly Statement</title></head><style>th,td {padding: 6px;}table td,table td * {vertical-align: top;}hr {height: 2px;border: none;background: black;}</style><body><pre style="margin-top: 40px;margin-left: 60px;">${serviceName}</br>${poBox}</br>${cityStateZip}</pre><pre style="margin-top: 40px;margin-left: 60px;">${escapeHtml(SessionState.profile?.firstName)} ${escapeHtml(SessionState.profile?.lastName)}</br>${escapeHtml(SessionState.profile?.address?.line1)}, ${escapeHtml(SessionState.profile?.address?.line2)}</br>${escapeHtml(SessionState.profile?.address?.city)}, ${escapeHtml(stateName)} ${escapeHtml(SessionState.profile?.address?.zipcode)}</pre><br /><br /><br /><h3 style="text-align: center;margin-left: -50px;">Monthly Statement</h3><div style="margin: 60px;"><p style="margin-bottom: 60px; line-height: 24px;">Card ID: ${escapeHtml(statementResponse.data?.cardid)}<br />Card Number: ${escapeHtml(statementResponse.data?.cardNumber)}<br /><br />Beginning Balance on <strong style="padding-left: 16px; padding-right: 16px;">${escapeHtml(startDate)}</strong>${
            AppConstants.AppUtils.formatCurrency(statementResponse.data?.beginningBalance ?: 0.0)
        }<br /><br />Ending Balance on <strong style="padding-left: 38px; padding-right: 16px;">${escapeHtml(endDate)}</strong>${
            AppConstants.AppUtils.formatCurrency(statementResponse.data?.endingBalance ?: 0.0)
        }</p>"""


        // Each transaction section follows one pattern: a heading, then a table with one row per
        // entry plus a total row, or a sentence saying there were none when the list is null or
        // empty.
        monthlySummary+="""<p style="text-decoration: underline;"><strong>Payments and Credits</strong></p>"""
        if (!statementResponse.data?.paymentsAndCreditsPosted.isNullOrEmpty()) {
            monthlySummary+="""<table style="width: 100%; padding-bottom: 10px; margin-top: 12px; border-collapse: collapse;"><thead style="text-align: left;"><tr style="border-bottom: 2px solid black;"><th>Date</th><th>Transaction Type</th><th>Reference</th><th style="text-align: end;">Transaction Amount</th></tr></thead><tbody>"""
            for (data in statementResponse.data?.paymentsAndCreditsPosted.orEmpty()) {
                // A row with a null date leaves the Date cell empty, as escapeHtml shows null as
                // empty text.
                monthlySummary+="""<tr><td>${
                    escapeHtml(data.date?.let { AppConstants.AppUtils.convertDateOrDefault(it, timezone = "UTC") })
                }</td><td>${escapeHtml(data.transactionType)}</td><td>${
                    escapeHtml(data.reference?.replace("~",
                        " ")?.replace("null",
                        ""))
                }</td><td style="text-align: end;">${
                    AppConstants.AppUtils.formatCurrency(data.amount
                        ?: 0.0)
                }</td></tr>"""
            }

            // The total comes from the response field, not from adding up the rows, so it can
            // differ from the sum of the amounts shown.
            monthlySummary+="""<tr style="border-top: 2px solid black;"><td colspan="3"><strong>Total Payments and Credits</strong></td><td style="text-align: end;"><strong>${
                AppConstants.AppUtils.formatCurrency(statementResponse.data?.totalPaymentsAndCreditsPosted
                    ?: 0.0)
            }</strong></td></tr></tbody></table>"""
        } else {
            // A null data block or a null list also lands here, since isNullOrEmpty treats both as
            // empty.
            monthlySummary+="""<p>There were no Payments or Credits during the specified date range.</p>"""
        }



        monthlySummary+="""<p style="text-decoration: underline;"><strong>Purchases and Withdrawals</strong></p>"""
        if (!statementResponse.data?.debitsPosted.isNullOrEmpty()) {
            monthlySummary+="""<table style="width: 100%; padding-bottom: 10px; margin-top: 12px; border-collapse: collapse;"><thead style="text-align: left;"><tr style="border-bottom: 2px solid black;"><th>Date</th><th>Transaction Type</th><th>Reference</th><th style="text-align: end;">Transaction Amount</th></tr></thead><tbody>"""
            for (data in statementResponse.data?.debitsPosted.orEmpty()) {
                monthlySummary+="""<tr><td>${
                    escapeHtml(data.date?.let { AppConstants.AppUtils.convertDateOrDefault(it, timezone = "UTC") })
                }</td><td>${escapeHtml(data.transactionType)}</td><td>${
                    escapeHtml(data.reference
                        ?.replace("~", " ")?.replace("null", ""))
                }</td><td style="text-align: end;">${
                    AppConstants.AppUtils.formatCurrency(data.amount
                        ?: 0.0)
                }</td></tr>"""
            }
            monthlySummary+="""<tr style="border-top: 2px solid black;"><td colspan="3"><strong>Total Purchases and Withdrawals</strong></td><td style="text-align: end;"><strong>${
                AppConstants.AppUtils.formatCurrency(statementResponse.data?.totalDebitsPosted
                    ?: 0.0)
            }</strong></td></tr></tbody></table>"""
        } else {
            monthlySummary+="""<p>There were no Purchases or Withdrawals during the specified date range.</p>"""
        }


        monthlySummary+="""<p style="text-decoration: underline;"><strong>Fees</strong></p>"""
        // References have each "~" turned into a space and every "null" substring removed, so
        // "ABC~null" shows as "ABC ".
        if (!statementResponse.data?.feesPosted.isNullOrEmpty()) {
            monthlySummary+="""<table style="width: 100%; padding-bottom: 10px; margin-top: 12px; border-collapse: collapse;"><thead style="text-align: left;"><tr style="border-bottom: 2px solid black;"><th>Date</th><th>Transaction Type</th><th>Reference</th><th style="text-align: end;">Transaction Amount</th></tr></thead><tbody>"""
            for (data in statementResponse.data?.feesPosted.orEmpty()) {
                monthlySummary+="""<tr><td>${
                    escapeHtml(data.date?.let { AppConstants.AppUtils.convertDateOrDefault(it, timezone = "UTC") })
                }</td><td>${escapeHtml(data.transactionType)}</td><td>${
                    escapeHtml(data.reference
                        ?.replace("~", " ")?.replace("null", ""))
                }</td><td style="text-align: end;">${
                    AppConstants.AppUtils.formatCurrency(data.amount
                        ?: 0.0)
                }</td></tr>"""
            }
            // The fees table has no total row; fee totals come from the table that follows.
            monthlySummary+="""</tbody></table>"""
        } else {
            monthlySummary+="""<p>There were no Fees charged during the specified date range</p>"""
        }

        // Always appended, even when no fees are listed, with each missing figure shown as 0.0.
        monthlySummary+="""<hr><table style="width: 100%"><tr><td><strong>Total Fees Current Period</strong></td><td style="text-align: end;"><strong>${
            AppConstants.AppUtils.formatCurrency(statementResponse.data?.currentMonthFees
                ?: 0.0)
        }</strong></td></tr><tr><td><strong>Total Fees Prior Month</strong></td><td style="text-align: end;"><strong>${
            AppConstants.AppUtils.formatCurrency(statementResponse.data?.previousMonthFees
                ?: 0.0)
        }</strong></td></tr><tr><td><strong>Total Fees Year to Date</strong></td><td style="text-align: end;"><strong>${
            AppConstants.AppUtils.formatCurrency(statementResponse.data?.yearToDateFees
                ?: 0.0)
        }</strong></td></tr></table>"""
        monthlySummary+="""<p style="text-decoration: underline;"><strong>Holds and Releases</strong></p>"""
        // Same table layout as the other sections, with a total taken from
        // totalHoldsAndReleasesOnFunds.
        if (!statementResponse.data?.holdsAndReleasesOnFunds.isNullOrEmpty()) {
            monthlySummary+="""<table style="width: 100%; padding-bottom: 10px; margin-top: 12px; border-collapse: collapse;"><thead style="text-align: left;"><tr style="border-bottom: 2px solid black;"><th>Date</th><th>Transaction Type</th><th>Reference</th><th style="text-align: end;">Transaction Amount</th></tr></thead><tbody>"""
            for (data in statementResponse.data?.holdsAndReleasesOnFunds.orEmpty()) {
                monthlySummary+="""<tr><td>${
                    escapeHtml(data.date?.let { AppConstants.AppUtils.convertDateOrDefault(it, timezone = "UTC") })
                }</td><td>${escapeHtml(data.transactionType)}</td><td>${
                    escapeHtml(data.reference?.replace("~", " ")
                        ?.replace("null", ""))
                }</td><td style="text-align: end;">${
                    AppConstants.AppUtils.formatCurrency(data.amount
                        ?: 0.0)
                }</td></tr>"""
            }
            monthlySummary+="""<tr style="border-top: 2px solid black;"><td colspan="3"><strong>Total Holds and Releases</strong></td><td style="text-align: end;"><strong>${
                AppConstants.AppUtils.formatCurrency(statementResponse.data?.totalHoldsAndReleasesOnFunds
                    ?: 0.0)
            }</strong></td></tr></tbody></table>"""
        } else {
            monthlySummary+="""<p>There were no Holds or Releases during the specified date range.</p>"""
        }
        // The fee note repeats endDate, so a null or failed end date leaves a gap in this
        // sentence.
        monthlySummary += """<p><strong>Information about your Account Statement</strong></p>
<p><strong>Fee Summaries: </strong>Total Fees are based on the end date of the Reporting Period selected and include fees incurred using your current card and all related cards. If your reporting period includes the current month, total fees calculations includes fees posted prior to midnight central ${escapeHtml(endDate)}.</p>
<p><strong>In Case of Errors or Questions About Your Electronic Transfers-- </strong>Call us at +1(555)-555-0100 or write us at Cardholder Services, P.O. Box 12345, Anytown, ST 00000 as soon as you can, if you think an error has occurred in your prepaid account or if you need more information about your transactions. We must allow you to report an error until 60 days after the earlier of the date you electronically access your account, if the error could be viewed in your electronic history, or the date we sent the FIRST written history on which the error appeared. Alternatively, we may require you to report an unauthorized transaction(s) within 120 days after the transfer or transaction allegedly in error was credited or debited to your account. You will need to tell us:</P>
<p><ul style="padding-left: 18px;"><li>Your name and card ID number or other information that identifies your account.</li><li>Why you believe there is an error, and the dollar amount involved.</li><li>Approximately when the error took place.</li></ul></p>
<p>If you tell us orally, we may require that you send us your complaint or questions in writing within 10 business days. We will investigate your complaint and will correct any error promptly. If we take more than 10 business days to complete our investigation, we will credit your account for the amount you think is in error, so that you will have use of the money during the time it takes us to complete our investigation. If we ask you to put your complaint or question in writing and we do not receive it within 10 business days, we may not credit your account until the investigation is complete.</p>"""

        // Both branches close the div, body and html tags, so exactly one must always be appended.
        if(!visaCard) {
            monthlySummary+="""<p>The Northwind Card<sup><small>®</small></sup> Mastercard<sup><small>®</small></sup> is issued by MetaBank<sup><small>®</small></sup>, National Association, Member FDIC, pursuant to license by Mastercard International Incorporated. Prepaid card can be used wherever Debit Mastercard is accepted. Mastercard is a registered trademark and the circles design is a trademark of Mastercard International Incorporated.</p></div></body></html>"""
        }else{
            monthlySummary+="""<p>The Northwind Card<sup><small>®</small></sup> Visa<sup><small>®</small></sup> Payroll Card is issued by MetaBank<sup><small>®</small></sup>, National Association, Member FDIC, pursuant to a license from Visa U.S.A. Inc. Card can be used everywhere Visa debit cards are accepted.</p></div></body></html>"""
        }
    }

     /**
      * TextUtils.htmlEncode escapes characters such as <, > and &. A null value shows as empty
      * text, not as "null".
      */
     private fun escapeHtml(value: Any?): String = TextUtils.htmlEncode(value?.toString().orEmpty())

     /**
      * Matches the name against each Month's label at localeOffset and returns its monthAsInt as
      * text, for example "3" for March; an unmatched name yields the text "null", because toString
      * is called on a null Int?.
      */
     fun monthNameToNumber(monthName: String): String {
        val monthNumber: Int? = when (monthName) {
            Month.JAN.monthAsString[localeOffset] -> {
                Month.JAN.monthAsInt
            }
            Month.FEB.monthAsString[localeOffset] -> {
                Month.FEB.monthAsInt
            }
            Month.Mar.monthAsString[localeOffset] -> {
                Month.Mar.monthAsInt
            }
            Month.Apr.monthAsString[localeOffset] -> {
                Month.Apr.monthAsInt
            }
            Month.May.monthAsString[localeOffset] -> {
                Month.May.monthAsInt
            }
            Month.Jun.monthAsString[localeOffset] -> {
                Month.Jun.monthAsInt
            }
            Month.Jul.monthAsString[localeOffset] -> {
                Month.Jul.monthAsInt
            }
            Month.Aug.monthAsString[localeOffset] -> {
                Month.Aug.monthAsInt
            }
            Month.Sep.monthAsString[localeOffset] -> {
                Month.Sep.monthAsInt
            }
            Month.Oct.monthAsString[localeOffset] -> {
                Month.Oct.monthAsInt
            }
            Month.Nov.monthAsString[localeOffset] -> {
                Month.Nov.monthAsInt
            }
            Month.Dec.monthAsString[localeOffset] -> {
                Month.Dec.monthAsInt
            }
            else -> null
        }
        // The result has no leading zero, so callers that need two digits pad it themselves.
        return monthNumber.toString()
    }

    /**
     * Runs validation, derives the date range and starts the request; nothing happens while either
     * input is empty after validation.
     */
    @SuppressLint("SimpleDateFormat")
    fun submit() {
        // Must be set before validating so that empty fields now produce errors rather than being
        // cleared.
        submitted.value = true
        var endDateMonth: String? = ""
        // Validates again explicitly, because the observers only fire on a value change and a
        // field left untouched would otherwise keep a null error.
        validateYear(yearInput.value ?: "")
        validateMonth(monthInput.value ?: "")

        if (yearError.value == null && monthError.value == null) {
            loading.value = true
            // monthInput.value is known to be non-empty here, because monthError is null only
            // after the non-empty check passed.
            val monthString=monthNameToNumber(monthInput.value!!)
            // Pads single digits for the MM/dd/yyyy pattern: "3" becomes "03" and startDate
            // becomes "03/01/2024" for March 2024.
            val month: String=if(monthString.length==1) "0$monthString" else monthString
            startDate = "$month/01/${yearInput.value}"
            val cal = Calendar.getInstance()
            // Full month name in the default locale, compared with the entered name to detect the
            // current month.
            val formatter = SimpleDateFormat("MMMM")
            val currentMonth=formatter.format(cal.time)
            // For the current month and year the statement ends today, for example "05/14/2024",
            // instead of at the month's last day.
            if (yearInput.value?.toInt() == Calendar.getInstance()[Calendar.YEAR] && monthInput.value == currentMonth) {
                val calEnd = Calendar.getInstance().time
                val formatEnd = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                endDateMonth = formatEnd.format(calEnd)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val dateString = startDate
                val formatter1 = DateTimeFormatter.ofPattern("MM/dd/yyyy")
                val date: LocalDate =
                    LocalDate.parse(dateString, formatter1)
                        .with(TemporalAdjusters.lastDayOfMonth())
                val from = Date.from(
                    date.atStartOfDay(ZoneId.systemDefault())
                        .toInstant()
                )
                val format = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                endDateMonth = format.format(from)
            } else if (startDate != null) {
                // Older devices get the same result with Calendar: 02/01/2024 plus one month is
                // 03/01/2024, and one day back gives 02/29/2024.
                val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy")
                try {
                    val c = Calendar.getInstance()
                    c.time = simpleDateFormat.parse(startDate)
                    c.add(Calendar.MONTH, 1) // number of months to add
                    c[Calendar.DAY_OF_MONTH] = 1 // DAY_OF_MONTH starts from 1
                    c.add(Calendar.DAY_OF_MONTH, -1) // subtract one day to get the last day of the start month
                    endDateMonth = simpleDateFormat.format(c.time)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                endDateMonth = null
            }
            // Set before the coroutine starts, so buildStatementHtml sees this end date when the
            // response arrives.
            endDate = endDateMonth
            // Recomputes the month number without padding, so March 2024 gives "3/2024" while
            // startDate uses "03".
            statementPeriod=monthNameToNumber(monthInput.value.toString()) + "/" + yearInput.value
            val params=MonthlyStatementRequest()
            params.cardId=cardId
            params.statementPeriod=statementPeriod
            // The request runs in viewModelScope; the repository call is assumed to return a
            // Retrofit-style Response with isSuccessful, body() and message().
            viewModelScope.launch {
                val response = gatewayRepository.statementForMonth(params)
                val statement = response.body()
                // A successful status with an empty body is handled as a failure.
                if (response.isSuccessful && statement != null) {
                    buildStatementHtml(statement)
                    // highlight the asterisks of the statement text, not those of its stylesheet
                    val styleEnd = monthlySummary.indexOf("</style>").coerceAtLeast(0)
                    // Only the text after the stylesheet is rewritten, because the "table td *"
                    // selector inside the style block would break if its asterisk became markup.
                    monthlySummary = monthlySummary.substring(0, styleEnd) + monthlySummary.substring(styleEnd).replace("*",
                        "<strong style=\"color: #B82A31;\">*</strong>")
                    // Navigation is posted only after the asterisk pass, so the next screen reads
                    // the final HTML.
                    navigationEvent.value = Event(Unit)
                } else {
                    // On failure, the summary becomes plain instruction text rather than HTML, and
                    // the error message is posted separately.
                    monthlySummary =
                        "Go to the CardHolder home page, select \"Services\", \"Overview\" and then press \"Send Monthly Statement.\" We will send a text message or email with a link to access your most recent monthly statements."
                    messageEvent.value = Event(response.message())
                }
                // Reached on both success and failure, so loading is cleared after each response.
                loading.value = false
            }
        }
    }

     /**
      * Before the first submit, this only clears the error; after it, an empty value gives
      * R.string.required and anything else clears it.
      */
     fun validateMonth(value: String) {
        if(submitted.value==true) {
            monthError.value = if (value.isEmpty()) R.string.required else null
        }else{
            monthError.value=null
        }
    }

     /**
      * Same rule as validateMonth; the content is not checked, so a year that is not a number
      * still passes here.
      */
     fun validateYear(value: String) {
        if(submitted.value==true){
            yearError.value = if (value.isEmpty()) R.string.required else null
        }else{
            yearError.value=null
        }
    }


}
