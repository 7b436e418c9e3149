/*
 * Handles taps in two bill-pay dropdowns of the payment fragment, chosen by selector. Selector 0
 * treats the tap as a number-of-months choice. Any other selector treats it as a year: it stores
 * the year as the end date, repopulates the search dropdown for that year, validates it, and may
 * clear the month field.
 */
package app.billpay

import android.view.View
import android.widget.AdapterView
import app.model2.Month
import com.belrarix.rapidpay.screen.billpay.BillPayPaymentFragment

class BillPayPickerListener(private val fragment: BillPayPaymentFragment, private val selector: Int) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (selector) {
            0 -> {
                // Positions are zero-based, so the stored period is one higher: tapping position 2
                // sets selectedPeriod to 3.
                fragment.billPayPaymentViewModel.selectedPeriod = position + 1
                fragment.billPayPaymentViewModel.validateNoOfMonths(
                    fragment.billPayPaymentViewModel.noOfMonths[position]
                )
            }
            else -> {
                // The year entry is parsed to Int and back, so the stored end date is plain
                // integer text.
                fragment.billPayPaymentViewModel.endDate = fragment.billPayPaymentViewModel.years[position].toInt().toString()
                fragment.populateSearchDropdown(fragment.billPayPaymentViewModel.years[position].toInt())
                fragment.billPayPaymentViewModel.validateYear(fragment.billPayPaymentViewModel.years[position].toInt().toString())
                // In the current year, a selected month that lies in the future is cleared.
                if(fragment.billPayPaymentViewModel.years[position].toInt() == fragment.billPayPaymentViewModel.currentYear){
                    val selectedMonth = fragment.paymentSearchViewBinding.cardTypeDropdown.text.toString()
                    // findLast compares the dropdown text with each Month's short name under the
                    // view model's nonEnglishLocale key, and no match yields 0.
                    val monthAsInt = Month.values().findLast { month ->
                        month.monthAsShort[fragment.billPayPaymentViewModel.nonEnglishLocale] == selectedMonth
                    }?.monthAsInt ?: 0
                    // Example: with currentMonth 5 and the field showing a month whose monthAsInt
                    // is 8, the text is cleared.
                    if (monthAsInt > fragment.billPayPaymentViewModel.currentMonth)
                        fragment.paymentSearchViewBinding.cardTypeDropdown.setText(null)
                }

            }
        }
    }
}
