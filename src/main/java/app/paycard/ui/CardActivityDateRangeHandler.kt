package app.paycard.ui

import android.view.View
import android.widget.EditText
import androidx.core.util.Pair
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.ActivityPeriod
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.DateRange
import com.belrarix.rapidpay.screen.paycard.CardActivityFragment
import com.belrarix.rapidpay.screen.paycard.viewmodel.CardActivityViewModel
import app.databinding.ReceiptBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

//▸ Handles a date range picked in the calendar of the transaction list.
//▸ Stores the dates, updates the view model's request period and the range text,
//▸ hides a view for multi-day ranges and reloads when requested.
class CardActivityDateRangeHandler(
    private val fragment: CardActivityFragment,
    private val binding: ReceiptBinding
): Function1<Pair<Long, Long>, Unit>   {

    override fun invoke(selectedDates: Pair<Long, Long>) {
        val tz = TimeZone.getDefault()
        // Each date's own local offset is subtracted so the picker's UTC millis display as the same
        // calendar day locally. For example, with UTC−5, offsetFromUTC is +18,000,000 ms.
        val offsetFromUTC = tz.getOffset(selectedDates.first) * -1
        val endOffsetFromUTC = tz.getOffset(selectedDates.second) * -1
        fragment.startDate = Date(selectedDates.first + offsetFromUTC)
        fragment.endDate = Date(selectedDates.second + endOffsetFromUTC)
        // The view model keeps the raw picker values, without the offset applied to start and end.
        fragment.cardActivityViewModel.startTimeMillis = selectedDates.first
        fragment.cardActivityViewModel.endTimeMillis = selectedDates.second
        // The day count is inclusive: picking the same day twice gives 1. It is taken from the
        // picker's UTC values, which lie whole days apart whatever DST change falls between them.
        fragment.dayRange = TimeUnit.DAYS.convert((selectedDates.second - selectedDates.first), TimeUnit.MILLISECONDS) + 1
        fragment.startDateText = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(fragment.startDate!!)
        fragment.endDateText = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(fragment.endDate!!)

        fragment.cardActivityViewModel.apply {
            val period = ActivityPeriod()
            val range = DateRange()
            // The flag is true for the start date and false for the end date.
            startDate = CardActivityViewModel.formatBoundaryDate(fragment.startDate!!, true)
            endDate = CardActivityViewModel.formatBoundaryDate(fragment.endDate!!, false)
            range.startDate = startDate
            range.endDate = endDate
            period.dateRange = range
            // The request period is replaced before any reload, so the reload uses the new range.
            payCardTransactionRequest.activityPeriod = period
        }
        fragment.headerText = fragment.startDateText +" - "+ fragment.endDateText
        binding.divider.findViewById<EditText>(R.id.txt_val).setText(fragment.headerText)

        // Ranges are compared by formatted day text, so a single-day range keeps the paging flag
        // and title.
        if (fragment.startDateText != fragment.endDateText) {
            fragment.cardActivityViewModel.hasMorePages = false
            binding.titleText.visibility = View.GONE
        }
        if (fragment.searchEnabled) {
            fragment.validateDateRange()
        }
    }

}
