/*
 * Collects app-wide helpers in a companion object that callers reach as static functions. The
 * helpers parse and reformat dates, format and parse money amounts, mask numbers, map enum keys to
 * icons, colors and labels, show dialogs, snackbars, toasts and date pickers, and build map and
 * calendar values. Most helpers depend only on their arguments, but shared state carries between
 * calls: snackBar keeps the latest snackbar for dismissSnackbar, and retryCount with savedLength
 * carry over from one sanitizeWithRetry call to the next. The date helpers build on each other:
 * convertDateString ends in reformatDate, and isDateInRange goes through formatCurrentTime,
 * formatDate and parseDate. The nested AppSettings exposes the session token and clears the stored
 * user fields.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.text.Spanned
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.common.enums.BillPayPaymentStatus
import app.coroutines.GatewayClient
import app.feature.AtmNetwork
import app.feature.CardBrand
import app.feature.PaymentMethodType
import app.feature.TransactionStatus
import app.model2.ProductFeature
import app.session.SessionState
import app.time.ZoneInfo
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.maps.android.SphericalUtil
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import carddetail.TransferDetailsState
import dorvizo.PayCardActionListener
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TimeZone.getDefault
import java.util.TimeZone.getTimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * This class define some useful static space information also have basic function of utility too.
 */
class AppConstants {

    /**
     * App Utility methods
     */
    companion object AppUtils {

        /**
         * Holds the snackbar from the latest showSnackbar call that actually showed one, so
         * dismissSnackbar can close it; each new one replaces the last.
         */
        private var snackBar: Snackbar? = null

        var dialog: AlertDialog? = null

        /** These helpers, for callers that reach them as AppConstants.helper. */
        val helper: AppUtils get() = this

        /**
         * Counts calls to sanitizeWithRetry since the last input with disallowed characters; the
         * count is reset to 0 when it reaches 3.
         */
        private var retryCount = 0

        /**
         * Index of the first disallowed character in the latest dirty input to sanitizeWithRetry;
         * it is returned and cleared on the third count.
         */
        private var savedLength = 0

        /**
         * The .* on both sides lets a whole-string match succeed when any ASCII lowercase letter
         * appears anywhere; the uppercase pattern below works the same way.
         */
        val lowercasePattern = Regex(".*[a-z].*")
        val uppercasePattern = Regex(".*[A-Z].*")
        /**
         * This pattern has no .* around it, so a whole-string match succeeds only for a single
         * digit; test for any digit with containsMatchIn or find instead.
         */
        val digitPattern = Regex("\\d")
        private val punctuationPattern = Regex("[\\p{Punct}]")
        /**
         * containsSpecialChar uses this as a plain set of characters, not as a regex, so the
         * square brackets themselves also count as special characters.
         */
        private val specialCharsRegex = "[!@\$%&*?]"

        /** The pay-card type the app requests for a new card (its stock is asked for by this id). */
        const val paycardTypeId = 1
        /**
         * SimpleDateFormat patterns shared by the helpers. MM is month and mm is minute, HH is the
         * 24-hour clock, hh is the 12-hour clock and a is the AM/PM marker.
         */
        const val US_DATE_PATTERN = "MM/dd/yyyy"
        const val DATE_TIME_PATTERN = "MM-dd-yyyy hh:mm a"
        /**
         * The quoted 'Z' is literal text, so formatting with this pattern writes a Z without
         * converting the time to UTC.
         */
        const val ISO_DATE_TIME_Z_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        /**
         * Packs month, day, year, hour, minute and second together with no separators.
         */
        const val COMPACT_DATE_TIME_PATTERN = "MMddyyyyhhmmss"
        const val ISO_DATE_PATTERN = "yyyy-MM-dd"
        const val ISO_TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        const val US_DATE_TIME_PATTERN = "MM-dd-yyyy HH:mm:ss"
        /**
         * The unquoted Z reads and writes a numeric offset, and SSS reads and writes milliseconds;
         * parseDate falls back to this pattern.
         */
        const val ISO_DATE_TIME_FRACTIONAL_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        const val US_DATE_TIME_SECONDS_AM_PM_PATTERN = "MM/dd/yyyy hh:mm:ss a"
        /**
         * Matches a month/day/year time with seconds and AM/PM, allowing one or two digits per
         * field; findRegexMatch can pull such a value out of longer text.
         */
        const val US_DATE_TIME_12_HOUR_REGEX =
            """\d{1,2}/\d{1,2}/\d{4} \d{1,2}:\d{1,2}:\d{1,2} [APMapm]{2}"""
        @SuppressLint("SimpleDateFormat")
        fun getCurrentMonth(): String {
            // Gives the two-digit month, 01 to 12, in the device time zone.
            val dateFormat = SimpleDateFormat("MM")
            return dateFormat.format(Date())
        }

        @SuppressLint("SimpleDateFormat")
        fun getCurrentYear(): String {
            // Gives the four-digit year in the device time zone.
            val dateFormat = SimpleDateFormat("yyyy")
            return dateFormat.format(Date())
        }

        /**
         * Compiles the pattern on every call, and find returns the first match anywhere in the
         * input rather than requiring a whole-string match. An invalid pattern throws
         * PatternSyntaxException.
         */
        fun findRegexMatch(input: String, regexPattern: String): String? {
            val pattern = Pattern.compile(regexPattern)
            val matcher = pattern.matcher(input)
            return if (matcher.find()) {
                matcher.group() // Returns the matched substring
            } else {
                null
            }
        }

        @SuppressLint("SimpleDateFormat")
        fun formatToday(pattern: String): String {
            // Uses the device locale and time zone for the current instant.
            return SimpleDateFormat(pattern).format(Calendar.getInstance().time)
        }

        /**
         * Parses with fromPattern and writes with toPattern, both in English and the device time
         * zone. Input that does not fit fromPattern throws ParseException. Text after a matching
         * prefix is ignored, because parse(String) stops where the pattern ends.
         */
        @SuppressLint("SimpleDateFormat")
        fun reformatDate(date: String?, toPattern: String, fromPattern: String): String {
            val fromFormat = SimpleDateFormat(fromPattern, Locale.ENGLISH)
            val toFormat = SimpleDateFormat(toPattern, Locale.ENGLISH)
            return toFormat.format(fromFormat.parse(date.toString()))
        }

        /**
         * With the defaults, an ISO timestamp without an offset comes out as month/day/year.
         */
        fun reformatDateOrDefault(
            date: String?,
            toFormat: String = US_DATE_PATTERN,
            fromFormat: String = ISO_TIMESTAMP_PATTERN
        ): String {
            return reformatDate(date, toFormat, fromFormat)
        }

        /**
         * Only a single character gets padded: "7" becomes "07", while "" and "123" are returned
         * unchanged.
         */
        fun padTwoDigits(value: String): String {
            return if (value.length == 1) "0$value" else value
        }

        /**
         * Starts from two optional fraction digits and adds one per place above 2, so 3 gives
         * "#.###" and any value below 2 still gives two places. Trailing zeros are dropped (1.10
         * formats as "1.1"), there is no grouping, and HALF_DOWN rounds an exact tie toward zero,
         * so 1.125 becomes "1.12".
         */
        fun createDecimalFormat(decimalPlaces: Int): DecimalFormat {
            var pattern = "#.##"
            for (i in 2 until decimalPlaces) {
                pattern += "#"
            }
            val format = DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH))
            format.roundingMode = RoundingMode.HALF_DOWN
            return format
        }

        /**
         * Returns the current instant; the other date helpers use this as "now".
         */
        fun getToday(): Date {
            return Calendar.getInstance().time
        }

        fun getTomorrowsDate(): Date {
            val calendar = Calendar.getInstance()
            calendar.time = getToday()
            // Adds one day, so this returns the same time of day as getToday(), one day later.
            calendar.add(Calendar.DATE, 1)
            val tomorrow = calendar.time
            return tomorrow
        }

        /**
         * Removes existing dashes, then inserts at indices 3 and 6 of the growing string. Nine
         * digits "123456789" become "123-45-6789". The first two branches give the same result, so
         * "123456" becomes "123-45-6". Four or five characters get only the first dash ("1234"
         * becomes "123-4"), and three or fewer are returned as they are.
         */
        fun formatDashed(value: String): String {
            val stripped = value.replace("-", "")
            return when {
                stripped.length == 9 -> StringBuilder(stripped).insert(3, "-").insert(6, "-").toString()
                stripped.length > 5 -> StringBuilder(stripped).insert(3, "-").insert(6, "-").toString()
                stripped.length > 3 -> StringBuilder(stripped).insert(3, "-").toString()
                else -> stripped
            }
        }

        /**
         * Appends up to the first two entries joined by ", ", then the third after a comma when
         * there are exactly three entries, otherwise a period. ["A","B","C"] gives "…later. A, B,
         * C" and ["A"] gives "…later. A.". With four entries, the third and fourth are both left
         * out.
         */
        fun buildErrorMessage(responseData: ArrayList<String>): String {
            val builder = StringBuilder(
                if (responseData.size != 0)
                    "Something went wrong. Please try again later. ${responseData.take(2).joinToString(", ")}"
                else
                    "Something went wrong. Please try again later. "
            )

            builder.append(if (responseData.size == 3) ", ${responseData[2]}" else ".")
            return builder.toString()
        }

        /**
         * Empty input and the text "null" give "". A lone "." gives "0.00". Anything else loses
         * its commas and is rounded to two places with no grouping, so "1,234.5" becomes
         * "1234.50". Non-numeric text throws NumberFormatException.
         */
        fun formatAmountString(value: String): String {
            return if (value.isNotEmpty() && value != "null") {
                if (value.indexOf(".") == 0 && value.length == 1) {
                    "0.00"
                } else {
                    val cleanAmount = stripCommas(value)
                    String.format(Locale.ENGLISH, "%.2f", cleanAmount.toDouble())
                }
            } else {
                ""
            }
        }

        /**
         * Returns true only when now lies strictly after date and strictly before fromDate. Null
         * or empty bounds return false, and a moment equal to either bound also returns false.
         */
        fun isDateInRange(date: String?, fromDate: String?): Boolean {
            if (date.isNullOrEmpty() || fromDate.isNullOrEmpty()) return false

            // Now is written as UTC wall-clock text and parsed back in the device zone, the same
            // zone the bounds are parsed in. All three values are therefore compared as plain
            // wall-clock readings, with the bound strings treated as UTC.
            val format = ISO_TIMESTAMP_PATTERN
            val todayStr = formatCurrentTime("UTC", format)
            val today = parseDate(format, todayStr) ?: return false

            val fromDateParsed = parseDate(format, date)
            val toDateParsed = parseDate(format, fromDate)

            return today.after(fromDateParsed) && today.before(toDateParsed)
        }

        /**
         * Reads the hour in the device time zone after parseDate's fallback. Hours 0 to 9 give
         * true, while 10 and later, or text that cannot be parsed, give false.
         */
        fun isBeforeTenAm(dateStr: String, pattern: String): Boolean {
            val date = parseDate(pattern, dateStr)
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                if (calendar[Calendar.HOUR_OF_DAY] < 10) {
                    return true
                }
            }
            return false
        }

        /**
         * Keeps only digits, overwrites the first six with asterisks and then inserts dashes at
         * indices 3 and 6. "123456789" goes to "******789", then "***-***789", then "***-**-*789".
         * Input with no digits returns "".
         */
        fun maskAccountNumber(value: String): String {
            val digits = value.filter { it.isDigit() }
            return if (digits.isNotEmpty()) {
                StringBuilder(digits).replace(0, 6, "******").insert(3, "-")
                    .insert(6, "-").toString()
            } else {
                digits
            }
        }

        /**
         * Any type not listed, including unknown text, gets the MoneyGram icon.
         */
        fun getLocatorIcon(locatorType: String): Int {
            return when (locatorType) {
                AtmNetwork.GreenDot.type -> {
                    R.drawable.ic_locators_greendot
                }
                AtmNetwork.WesternUnion.type -> {
                    R.drawable.ic_locators_western_union
                }
                AtmNetwork.AllPoint.type -> {
                    R.drawable.ic_locators_allpoint
                }
                AtmNetwork.MoneyPass.type -> {
                    R.drawable.ic_locators_moneypass
                }
                else -> {
                    R.drawable.ic_locators_moneygram
                }
            }
        }

        /**
         * A message that parses as an Int is treated as a string resource id, so an unknown id
         * throws Resources.NotFoundException; any other message is shown as it is.
         */
        fun resolveMessage(view: View, message: String): String {
            return if (isNumeric(message)) view.resources.getString(message.toInt()) else message
        }

        /**
         * Accepts only text within Int range, with an optional sign: "-3" gives true, while
         * "12.5", "", null and numbers beyond Int range give false.
         */
        fun isNumeric(value: String?): Boolean {
            return value?.toIntOrNull() != null
        }

        /**
         * Moves offset months back from now and writes the full English month name and the year.
         * An offset of 0 gives the current month, and Calendar rolls back the year when needed.
         */
        @SuppressLint("SimpleDateFormat")
        fun getMonthYearLabel(offset: Int): String {
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, -offset)
            val format = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH)
            return format.format(cal.time)
        }

        /**
         * Any key not listed falls back to the pay card label.
         */
        fun getPaymentTypeLabel(transactionType: Int, context: Context): String {
            return context.resources.getString(
                when (transactionType) {
                    PaymentMethodType.DebitCard.paymentTypeKey -> {
                        R.string.debit_card
                    }
                    PaymentMethodType.ACH.paymentTypeKey -> {
                        R.string.account_standard_ach
                    }
                    PaymentMethodType.SyroLio.paymentTypeKey -> {
                        R.string.account_cash_pickup
                    }
                    PaymentMethodType.SAME_DAY_ACH.paymentTypeKey -> {
                        R.string.account_same_day_ach
                    }
                    else -> {
                        R.string.account_pay_card
                    }
                }
            )
        }

        /**
         * Returns a leading space followed by what ZoneInfo.offsetAt gives for the device zone at
         * the current instant.
         */
        fun getTimeZoneSuffix(): String {
            val timeZone = ZoneInfo.of(TimeZone.getDefault().id)
            return " ${timeZone.offsetAt(System.currentTimeMillis())}"
        }

        /**
         * The offset is the device zone offset at the current moment with its sign flipped;
         * subtracting it adds the device offset to the instant. On a device at UTC-5, offset is
         * +18,000,000 ms, so the instant moves 5 hours earlier before it is formatted in the
         * device zone, and the zone suffix is then appended.
         */
        fun formatDateWithOffset(pattern: String, date: Date): String {
            val localDate = SimpleDateFormat(pattern, Locale.ENGLISH)
            val offset = (TimeZone.getDefault().getOffset(Date().time)) * -1
            val adjustedTime = Date(date.time - offset)
            return localDate.format(adjustedTime) + getTimeZoneSuffix()
        }

        /**
         * Pre-selects dateTxt read as MM/dd/yyyy, or today when dateTxt is null or empty; text in
         * another form throws ParseException. DatePickerListener receives the field, the callback
         * and useFutureRoute, and handles the date the user picks.
         */
        @SuppressLint("SimpleDateFormat", "SetTextI18n")
        fun showDatePicker(
            dateText: EditText,
            context: Context,
            dateTxt: String?,
            useMaxDate: Boolean,
            useFutureRoute: Boolean,
            onDateSelected: ((String) -> Unit)?
        ) {
            val calendar = Calendar.getInstance()
            if (!dateTxt.isNullOrEmpty()) {
                val format = SimpleDateFormat(US_DATE_PATTERN, Locale.ENGLISH)
                calendar.time = format.parse(dateTxt)
            }

            // A new dialog is built on every call; this local variable hides the companion's
            // dialog field and is not stored.
            val dialog = DatePickerDialog(
                context,
                R.style.DialogTheme,
                DatePickerListener(useFutureRoute, onDateSelected, dateText),
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )

            // Limits selection to dates no later than the current instant.
            if (useMaxDate) {
                dialog.datePicker.maxDate = System.currentTimeMillis()
            }

            dialog.show()
        }

        /**
         * Compares exact, case-sensitive status strings; any status not matched, including empty
         * text, gets black.
         */
        fun getStatusColor(status: String): Int {
            return when {
                status == TransactionStatus.Cancelled.status ||
                        status == TransactionStatus.Failed.status ||
                        status == TransactionStatus.Rejected.status -> {
                    R.color.brand_primary
                }
                status == TransactionStatus.Completed.status ||
                        status == TransactionStatus.Pending.status ||
                        status == TransactionStatus.Initialized.status -> {
                    R.color.green
                }
                else -> R.color.black
            }
        }

        /**
         * Any key not listed, including RapidInstant's own key, gets RapidInstant's index.
         */
        fun getAccountTypeIndex(accountType: Int): Int {
            return when (accountType) {
                PaymentMethodType.DebitCard.paymentTypeKey -> {
                    PaymentMethodType.DebitCard.accountTypeIndex
                }
                PaymentMethodType.ACH.paymentTypeKey -> {
                    PaymentMethodType.ACH.accountTypeIndex
                }
                PaymentMethodType.SAME_DAY_ACH.paymentTypeKey -> {
                    PaymentMethodType.SAME_DAY_ACH.accountTypeIndex
                }
                PaymentMethodType.SyroLio.paymentTypeKey -> {
                    PaymentMethodType.SyroLio.accountTypeIndex
                }
                else -> PaymentMethodType.RapidInstant.accountTypeIndex
            }
        }

        /**
         * True if any character of value appears in the specialCharsRegex string, checked one
         * character at a time.
         */
        fun containsSpecialChar(value: String): Boolean =
            value.any { specialCharsRegex.contains(it) }

        /**
         * Future dates are disabled, the future-route flag is off and there is no callback; the
         * selection goes only to the text field.
         */
        fun showMaxDatePicker(
            dateText: TextInputEditText,
            context: Context,
            dateTxt: String?
        ) {
            showDatePicker(dateText, context, dateTxt, true, false, null)
        }

        /**
         * The contains check only skips the replace call; the result is the same either way.
         */
        fun stripCommas(input: String): String {
            return if (input.contains(",")) input.replace(",", "") else input
        }

        /**
         * Removes every "$" only when usePlain is true.
         */
        fun stripDollar(input: String, usePlain: Boolean): String =
            if (usePlain) input.replace("$", "") else input

        /**
         * Removes every "$", "%" and ",", so "$1,200%" becomes "1200".
         */
        fun stripCurrencySymbols(value: String): String {
            return value
                .replace("$", "")
                .replace("%", "")
                .replace(",", "")
        }

        // Strips disallowed characters (second value -2); the second clean call after that
        // returns the index at which the first disallowed character was found.
        fun sanitizeWithRetry(word: String): Pair<String, Int> {
            // Any single character from the listed set counts as disallowed.
            val pattern = Pattern.compile("[/[\\[<>\"{}~`%^@+=,*\\]\\|&]/]")
            return if (pattern.matcher(word).find()) {
                // Each disallowed character is replaced by "±", and the text before the first one
                // is measured, which gives the index of the first disallowed character: "ab<c"
                // gives 2, and a string that starts with one gives 0.
                savedLength = pattern.matcher(word).replaceAll("±").split("±")[0].length
                retryCount++
                val cleaned = pattern.matcher(word).replaceAll("")
                // The -2 tells the caller that characters were removed and that the cleaned text
                // is in first.
                Pair(cleaned, -2)
            } else {
                // A clean input moves the count on only after a dirty one has started it. Two
                // dirty calls bring the count to 2, so the very next clean call reaches 3 and
                // returns savedLength. Clean calls always return "" as first, and with no earlier
                // dirty call they return ("", -1).
                if (retryCount > 0) retryCount++
                if (retryCount == 3) {
                    retryCount = 0
                    val length = savedLength
                    savedLength = 0
                    Pair("", length)
                } else {
                    Pair("", -1)
                }
            }
        }

        /**
         * Works on the absolute value and rounds it to two places through String.format. roundDown
         * floors to whole dollars first, so 12.99 becomes "$12.00". The sign is added back only
         * when amount is negative and withMinusSign is set, so -5.0 gives "-$5.00".
         */
        fun formatCurrency(
            amount: Double,
            roundDown: Boolean = false,
            stripSymbols: Boolean = false,
            withMinusSign: Boolean = true
        ): String {
            var value = amount
            if (value < 0) {
                value = abs(value)
            }
            val adjustedAmount = if (roundDown) {
                String.format(Locale.ENGLISH, "%.2f", floor(value)).toDouble()
            } else {
                String.format(Locale.ENGLISH, "%.2f", value).toDouble()
            }
            // The en-US locale fixes the "$" sign and comma grouping whatever the device locale,
            // so 1234.5 gives "$1,234.50" before stripSymbols can remove the "$".
            var result = NumberFormat.getCurrencyInstance(Locale("en", "US")).format(adjustedAmount)
            result = stripDollar(result, stripSymbols)
            return if (amount < 0 && withMinusSign) "-$result" else result
        }

        /**
         * Does nothing when no snackbar has been shown; the reference is kept after dismissal.
         */
        fun dismissSnackbar() {
            snackBar?.dismiss()
        }

        fun showSnackbar(
            view: View,
            message: String,
            actionText: String = "OK",
            onAction: (() -> Unit)? = null,
            longDuration: Boolean = false
        ) {
            // "Unauthorized" shows nothing, and "Something went Wrong!" shows an error dialog
            // instead of a snackbar; both checks are exact and case-sensitive. The snackbar stays
            // until it is dismissed, and longDuration only goes to PayCardActionListener.
            if (message != "Unauthorized" && message != "Something went Wrong!") {
                val snack = Snackbar.make(view, resolveMessage(view, message), Snackbar.LENGTH_INDEFINITE)
                    .setAction(actionText, PayCardActionListener(onAction, PayCardActionListener.Kind.ACTION, longDuration))

                snackBar = snack

                val snackbarView = snack.view
                val textView: TextView = snackbarView.findViewById(R.id.snackbar_text)
                // Lets long messages wrap instead of being cut to one line.
                textView.isSingleLine = false
                // Material moves the action below the message when the action is wider than this
                // limit, so with 2 px it almost always sits on its own line.
                snack.setMaxInlineActionWidth(2)
                snack.show()
            }

            if (message == "Something went Wrong!") {
                showHtmlDialog(
                    view.context,
                    view.resources.getString(R.string.error),
                    view.resources.getString(R.string.technical_error),
                    view.resources.getString(R.string.ok),
                    {}
                )
            }
        }

        /**
         * Checks run in order and the first match wins: processed gives green, pending or
         * scheduled give black_hint, failed or cancelled give brand_primary, and anything else
         * gives black.
         */
        fun getStatusColorForCode(statusCode: Int, statusMessage: String): Int {
            return when {
                BundleArgsChecker.matchesStatus(BillPayPaymentStatus.PROCESSED, statusCode, statusMessage) -> R.color.green
                BundleArgsChecker.matchesStatus(BillPayPaymentStatus.PENDING, statusCode, statusMessage) ||
                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.SCHEDULED, statusCode, statusMessage) -> R.color.black_hint
                BundleArgsChecker.matchesStatus(BillPayPaymentStatus.FAILED, statusCode, statusMessage) ||
                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.CANCELLED, statusCode, statusMessage) -> R.color.brand_primary
                else -> R.color.black
            }
        }

        /**
         * A lone "." gives 0.0. Otherwise "$" and "," are removed, so "$1,250.75" gives 1250.75;
         * empty or other text throws NumberFormatException.
         */
        fun parseAmount(input: String): Double {
            if (input.length == 1 && input == ".") return 0.0
            val cleaned = input.replace("$", "").replace(",", "")
            return cleaned.toDouble()
        }

        /**
         * Splits on single spaces, lowercases each word and title-cases its first character in the
         * device locale: "hELLO wORLD" gives "Hello World". Runs of spaces produce empty words, so
         * "a  b" gives "A  B"; trim removes only the outer spaces.
         */
        fun capitalizeWords(value: String): String {
            var result = ""
            for (word in value.split(" ").toMutableList()) {
                val capitalized = word.lowercase(Locale.getDefault()).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                result = "$result$capitalized "
            }
            return result.trim()
        }

        /**
         * Removes "$" and "," and parses as Float; unlike parseAmount, a lone "." throws
         * NumberFormatException.
         */
        fun parseFloatAmount(value: String): Float {
            return value.replace("$", "").replace(",", "").toFloat()
        }

        /**
         * Formats with "#.##" and HALF_DOWN, then parses the text back, so 3.456f gives 3.46.
         */
        fun roundToTwoDecimals(value: Float): Double {
            val df = createDecimalFormat(2)
            return df.format(value).toDouble()
        }

        /**
         * Same rounding as roundToTwoDecimals, parsed back as a Float.
         */
        fun roundFloatToTwoDecimals(value: Float): Float {
            val df = createDecimalFormat(2)
            return df.format(value).toFloat()
        }

        /**
         * Legacy mode separates block elements such as paragraphs with blank lines.
         */
        fun fromHtmlText(text: String): Spanned =
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

        /**
         * Reads the text in the device time zone; text that does not match the pattern throws
         * ParseException.
         */
        fun parseLocalDate(date: String, dateFormat: String): Date {
            val format = SimpleDateFormat(dateFormat, Locale.ENGLISH)
            format.timeZone = TimeZone.getDefault()
            return format.parse(date)
        }

        /**
         * When parsing fails, tries the fractional ISO pattern once and returns null if that also
         * fails. The retry cannot repeat, because the second call already uses that pattern.
         */
        fun parseDate(pattern: String, date: String): Date? {
            return try {
                SimpleDateFormat(pattern, Locale.ENGLISH).parse(date)
            } catch (e: ParseException) {
                if (pattern != ISO_DATE_TIME_FRACTIONAL_PATTERN)
                    parseDate(ISO_DATE_TIME_FRACTIONAL_PATTERN, date)
                else null
            }
        }

        /**
         * An empty timezone uses the device zone; an id that TimeZone does not recognise gives
         * GMT.
         */
        fun formatDate(pattern: String, timezone: String, time: Date): String {
            val localDate = SimpleDateFormat(pattern, Locale.ENGLISH)
            localDate.timeZone = if (timezone.isNotEmpty()) getTimeZone(timezone) else getDefault()
            return localDate.format(time)
        }

        fun formatUtc(dateFormat: String, date: Date): String {
            return formatDate(dateFormat, "UTC", date)
        }

        // Detects the format of [dateStr], reads it in [timeZone] unless it carries its own offset,
        // and reformats it in the local time zone to [pattern].
        fun convertDateString(dateStr: String, pattern: String, timeZone: String): String {
            // This ISO pattern is used when none of the three shapes below matches.
            var defaultFormat = ISO_TIMESTAMP_PATTERN
            var localDate24HR: Date?

            val zUTC = Pattern.compile("(?:[+-]\\d{2}:\\d{2}|Z)\$").matcher(dateStr).find()

            // zUTC, computed just above, is true when the text ends in an offset such as -07:00 or
            // in Z. Such text is read with its own offset instead of timeZone.
            var parseStr = dateStr
            // Handles fractional seconds followed by an offset or Z.
            if (Pattern.compile("(?:\\.\\d{1,7}(?:[+-]\\d{2}:\\d{2}|Z))\$").matcher(dateStr).find()) {
                // Takes the digits after the first '.' up to the offset sign or 'Z'. Digits past
                // the third are dropped, since the parser reads the fraction as milliseconds.
                val splitString = dateStr.split(".")[1]
                var milliSec = splitString
                for (char in splitString.indices) {
                    if (!splitString[char].isDigit()) {
                        milliSec = splitString.substring(0, char)
                        break
                    }
                }
                // A fraction of "1234567" is cut to "123" both in the text to parse and in the
                // digits counted for the pattern.
                if (milliSec.length > 3) {
                    parseStr = dateStr.replaceFirst(".$milliSec", ".${milliSec.take(3)}")
                    milliSec = milliSec.take(3)
                }
                // One S per kept digit, so a two-digit fraction gives "SS".
                val msPattern = "S".repeat(milliSec.length)
                // A trailing Z gets XXX, which reads a literal Z as UTC; a numeric offset gets the
                // Z letter instead.
                defaultFormat = "$ISO_TIMESTAMP_PATTERN.$msPattern" + if (dateStr.endsWith("Z")) "XXX" else "Z"
            } else if (Pattern.compile("(?:[+-]\\d{2}:\\d{2}|Z)\$").matcher(dateStr).find()) {
                // Pattern letters XXX read an offset with a colon (-07:00) or a literal "Z".
                defaultFormat = "$ISO_TIMESTAMP_PATTERN" + "XXX"
            } else if (Pattern.compile("""\d{1,2}/\d{1,2}/\d{4} \d{1,2}:\d{2}:\d{2} [APMapm]{2}$""").matcher(dateStr).find()) {
                // Checked in order and the first match wins. Each miss resets the pattern to the
                // two-digit month, day and hour form, so text that matches no entry is read with
                // US_DATE_TIME_SECONDS_AM_PM_PATTERN.
                val patternRegexList =  listOf(
                    Pair("""\d/\d/\d{4} \d{2}:\d{2}:\d{2} [APMapm]{2}$""", "M/d/yyyy hh:mm:ss a"),
                    Pair("""\d{2}/\d/\d{4} \d{2}:\d{2}:\d{2} [APMapm]{2}$""", "MM/d/yyyy hh:mm:ss a"),
                    Pair("""\d/\d{2}/\d{4} \d{2}:\d{2}:\d{2} [APMapm]{2}$""", "M/dd/yyyy hh:mm:ss a"),
                    Pair("""\d/\d/\d{4} \d:\d{2}:\d{2} [APMapm]{2}$""", "M/d/yyyy h:mm:ss a"),
                    Pair("""\d{2}/\d/\d{4} \d:\d{2}:\d{2} [APMapm]{2}$""", "MM/d/yyyy h:mm:ss a"),
                    Pair("""\d/\d{2}/\d{4} \d:\d{2}:\d{2} [APMapm]{2}$""", "M/dd/yyyy h:mm:ss a"),
                    Pair("""\d{2}/\d{2}/\d{4} \d:\d{2}:\d{2} [APMapm]{2}$""", "MM/dd/yyyy h:mm:ss a")
                )
                for ((regex, format) in patternRegexList) {
                    if (Pattern.compile(regex).matcher(dateStr).find(0)) {
                        defaultFormat = format
                        break
                    } else {
                        defaultFormat = US_DATE_TIME_SECONDS_AM_PM_PATTERN
                    }
                }
            }
            val debug = SessionState.firstRun
            // Text without its own offset is read as wall-clock time in timeZone; an unknown id
            // gives GMT, and text that fails to parse throws ParseException.
            val fromFormat = SimpleDateFormat(defaultFormat, Locale.ENGLISH)
            if (!zUTC) {
                fromFormat.timeZone = TimeZone.getTimeZone(timeZone)
            }
            localDate24HR = fromFormat.parse(parseStr)
            // The parsed instant is written back as device-local text in the same pattern, then
            // reformatDate reads that text in the device zone and writes it with pattern. When
            // zUTC is true it is read with the plain ISO pattern, which stops before the fraction
            // and offset. So a time of 15:00:00Z on a device at UTC-5 comes out as 10:00:00.
            fromFormat.timeZone = getDefault()
            return reformatDate(
                localDate24HR?.let { fromFormat.format(it) },
                pattern,
                if (zUTC) ISO_TIMESTAMP_PATTERN else defaultFormat
            )
        }

        /**
         * With the defaults, text without an offset is read as Los Angeles wall-clock time and
         * returned as month/day/year.
         */
        fun convertDateOrDefault(
            dateString: String,
            toFormat: String = US_DATE_PATTERN,
            timezone: String = "America/Los_Angeles"
        ): String {
            return convertDateString(dateString, toFormat, timezone)
        }

        /**
         * Now, written with pattern in timeZone; an empty timeZone means the device zone.
         */
        fun formatCurrentTime(timeZone: String, pattern: String): String {
            return formatDate(pattern, timeZone, getToday())
        }

        /**
         * Card brand is checked first. Next, with transactionType at -1, the paymentType string is
         * checked. Next, with paymentType empty, the transactionType key is checked. Any other
         * combination, such as a key together with a non-empty paymentType, gets ic_rapid.
         */
        fun getPaymentIcon(
            cardBrand: Int,
            transactionType: Int = -1,
            paymentType: String = ""
        ): Int {
            return when {
                cardBrand == CardBrand.ACH.cardBrandKey -> R.drawable.ic_ach
                cardBrand == CardBrand.VisaCard.cardBrandKey -> R.drawable.ic_visa
                cardBrand == CardBrand.MasterCard.cardBrandKey -> R.drawable.ic_mastercard
                cardBrand == CardBrand.SyroLio.cardBrandKey -> R.drawable.ic_cash_pickup
                cardBrand == CardBrand.Rapid.cardBrandKey -> R.drawable.ic_rapid_card_icon
                transactionType == -1 && paymentType == PaymentMethodType.ACH.paymentType -> R.drawable.ic_ach
                transactionType == -1 && paymentType == PaymentMethodType.SyroLio.paymentType -> R.drawable.ic_cash_pickup
                transactionType != -1 && paymentType == "" && transactionType == PaymentMethodType.ACH.paymentTypeKey -> R.drawable.ic_ach
                transactionType != -1 && paymentType == "" && (transactionType == PaymentMethodType.RapidInstant.paymentTypeKey || transactionType == PaymentMethodType.RapidPersonalized.paymentTypeKey) -> R.drawable.ic_rapid_card_icon
                transactionType != -1 && paymentType == "" && transactionType == PaymentMethodType.SyroLio.paymentTypeKey -> R.drawable.ic_cash_pickup
                else -> R.drawable.ic_rapid
            }
        }

        /**
         * The message is rendered as HTML and the dialog cannot be cancelled by back or outside
         * taps. Each action goes to a DialogClickListener along with a number. A themeResId of 0
         * uses the builder's default alert dialog theme.
         */
        fun showMessageDialog(
            context: Context,
            title: String = "",
            message: String,
            positiveButtonTitle: String?,
            positiveButtonAction: (() -> Unit)?,
            negativeButtonTitle: String?,
            negativeButtonAction: () -> Unit,
            themeResId: Int = 0
        ) {
            MaterialAlertDialogBuilder(context, themeResId)
                .setTitle(title)
                .setMessage(fromHtmlText(message))
                .setPositiveButton(
                    positiveButtonTitle,
                    DialogClickListener(positiveButtonAction, 4)
                )
                .setNegativeButton(
                    negativeButtonTitle,
                    DialogClickListener(negativeButtonAction, 5)
                )
                .setBackground(context.resources.getDrawable(R.drawable.alert_dialog, null))
                .setCancelable(false)
                .show()
        }

        /** A short toast with message. */
        fun showMessage(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        /** A long toast with message. */
        fun showLongMessage(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        /** An alert with one OK button, title and message given as string resources. */
        fun showAlert(context: Context, @StringRes title: Int, @StringRes message: Int) {
            showMessageDialog(
                context, context.getString(title), context.getString(message),
                context.getString(R.string.ok), {}, null, {}
            )
        }

        /**
         * One button only; the message is rendered as HTML and the dialog cannot be cancelled by
         * back or outside taps.
         */
        fun showHtmlDialog(
            context: Context,
            title: String,
            message: String,
            positiveButtonTitle: String?,
            positiveAction: () -> Unit
        ) {
            val formattedMessage = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
            MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(formattedMessage)
                .setCancelable(false)
                .setPositiveButton(
                    positiveButtonTitle,
                    DialogClickListener(positiveAction, 2)
                )
                .setBackground(context.resources.getDrawable(R.drawable.alert_dialog, null))
                .show()
        }

        /**
         * The given view is shown under the title. It must not already have a parent, since
         * Android throws IllegalStateException when a view with a parent is added again, so build
         * a new view for each call.
         */
        fun showConfirmDialog(
            context: Context,
            view: View,
            title: String,
            positiveButtonTitle: String?,
            positiveButtonAction: (() -> Unit)?,
            negativeButtonTitle: String?,
            negativeAction: () -> Unit
        ) {
            MaterialAlertDialogBuilder(context)
                .setView(view)
                .setTitle(title)
                .setPositiveButton(
                    positiveButtonTitle,
                    DialogClickListener(positiveButtonAction, 0)
                )
                .setNegativeButton(
                    negativeButtonTitle,
                    DialogClickListener(negativeAction, 1)
                )
                .setCancelable(false)
                .setBackground(context.resources.getDrawable(R.drawable.alert_dialog, null))
                .show()
        }

        /**
         * Decodes a base64 image string into a drawable scaled by the screen density.
         */
        fun decodeBase64Drawable(context: Context, base64png: String): BitmapDrawable {
            // Flag 0 is Base64.DEFAULT, and malformed base64 throws IllegalArgumentException.
            // decodeByteArray returns null for bytes that are not an image, so the width read
            // below then fails.
            val decodedBytes = Base64.decode(base64png, 0)
            val original = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)

            // Scales from pixel size by density, so a 24×24 image at density 3.0 becomes 72×72;
            // true turns on bilinear filtering.
            val density = context.resources.displayMetrics.density
            val scaled = Bitmap.createScaledBitmap(
                original,
                (original.width * density).toInt(),
                (original.height * density).toInt(),
                true
            )

            return BitmapDrawable(context.resources, scaled)
        }

        @SuppressLint("HardwareIds")
        fun getAndroidId(context: Context): String {
            // Reads the device's ANDROID_ID from secure settings.
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Caches the id for GatewayClient as a side effect of every call.
            GatewayClient.androidId = androidId
            return androidId
        }

        fun toBitmapDescriptor(@DrawableRes id: Int, context: Context): BitmapDescriptor {
            // Draws the drawable at its intrinsic size into an ARGB bitmap for use as a map
            // marker. A missing resource fails at !!, and a drawable with no intrinsic size (-1)
            // makes createBitmap throw.
            val drawable = ContextCompat.getDrawable(context, id)
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            drawable.draw(Canvas(bitmap))
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        fun distanceMiles(from: LatLng, to: LatLng): String {
            // Great-circle distance in meters, converted to miles, so 1609.344 m gives "1.00".
            val meters = SphericalUtil.computeDistanceBetween(from, to)
            val miles = meters * 0.000621371
            return String.format(Locale.ENGLISH, "%.2f", miles)
        }

        /**
         * Both dates must be MM/dd/yyyy in the device time zone, or parseLocalDate throws
         * ParseException.
         */
        fun daysBetween(date1: String, date2: String): Long {
            val pattern = US_DATE_PATTERN
            val firstDate: Date = parseLocalDate(date1, pattern)
            val secondDate: Date = parseLocalDate(date2, pattern)
            // A later date2 gives a positive count and an earlier one a negative count. The span
            // is rounded to whole days, so a 23-hour span across a DST change counts as 1 day.
            val diff = secondDate.time - firstDate.time

            // 23 hours gives 23/24 ≈ 0.96, which rounds to 1.
            return (diff / TimeUnit.DAYS.toMillis(1).toDouble()).roundToLong()
        }

        /**
         * Only the validator is set on the builder; callers add the start, end and any other
         * options.
         */
        fun buildDateConstraints(
            fromTodaysDate: Boolean
        ): CalendarConstraints.Builder {
            val calendar = Calendar.getInstance()
            // The start is now or this time tomorrow, and the end is 30 days after that start.
            calendar.time = if (fromTodaysDate) getToday() else getTomorrowsDate()
            calendar.add(Calendar.DATE, 30)
            val futureLastDate = calendar.time

            // From today the lower bound is now; otherwise it is a newly computed "this time
            // tomorrow".
            val forwardValidator = if (fromTodaysDate) {
                DateValidatorPointForward.now()
            } else {
                DateValidatorPointForward.from(getTomorrowsDate().time)
            }

            val backwardValidator = DateValidatorPointBackward.before(futureLastDate.time)

            val validators = listOf(forwardValidator, backwardValidator)
            // allOf accepts a date only when both the lower and the upper bound validators accept
            // it.
            val compositeValidator = CompositeDateValidator.allOf(validators)

            return CalendarConstraints.Builder().setValidator(compositeValidator)
        }

        /**
         * Which features a card supports, read from the cardholder features of its dashboard
         * details; the wallet needs both the wallet feature and a card art that allows
         * provisioning.
         */
        fun buildCardholderFeatures(
            dashBoardDetailsResponse: DashBoardDetailsResponse,
            supportsWalletProvisioning: Boolean
        ): TransferDetailsState {
            val features = dashBoardDetailsResponse.data?.cardholderFeatures
            // False when the data or its feature list is null; features are matched by productId,
            // so duplicates make no difference.
            fun has(feature: ProductFeature) = features?.any { it.productId == feature.productId } == true
            // cardArtSupported copies the flag alone, while eligible also requires the wallet
            // feature.
            return TransferDetailsState(
                eligible = has(ProductFeature.MOBILE_WALLET) && supportsWalletProvisioning,
                cardArtSupported = supportsWalletProvisioning,
                walletSupported = has(ProductFeature.MOBILE_WALLET),
                customCardSupported = has(ProductFeature.CUSTOM_CARD),
                savingsSupported = has(ProductFeature.SAVINGS),
                rewardsSupported = has(ProductFeature.CASH_BACK_REWARDS),
                bankTransferEnabled = has(ProductFeature.CARD_TO_BANK_TRANSFER),
                cardTransferEnabled = has(ProductFeature.CARD_TO_CARD_TRANSFER)
            )
        }
    }

    /**
     * Session values of the signed-in device: the token a logout request ends and the user data
     * cleared once it has ended.
     */
    object AppSettings {
        /**
         * Read from SessionState on every access; nothing is kept here.
         */
        val sessionId: String get() = SessionState.accessToken

        /**
         * Sets the token, email and phone on common to empty strings rather than null.
         */
        fun resetDeviceData() {
            common.token = ""
            common.email = ""
            common.phone = ""
        }
    }
}
