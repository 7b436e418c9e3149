/*
 * Handles the buttons of the card-activity screen and its search dialog, with the action code
 * fixed at construction choosing the work. Action 0 clears every search field in the view model
 * and request and reloads, 1 closes the search dialog, and 2 opens a date-range picker. Any other
 * value reads the dialog fields, builds amount and merchant filters on the shared request and
 * reloads the list. Each branch that reloads calls invalidateDataSource after setting isLoading to
 * true.
 */
package app.paycard.ui

import android.view.View
import android.widget.EditText
import androidx.core.util.Pair
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.belrarix.rapidpay.R
import app.billpay.DatePickerSelectionListener
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.AdditionalFilters
import com.belrarix.rapidpay.screen.paycard.CardActivityFragment
import com.belrarix.rapidpay.screen.paycard.viewmodel.CardActivityViewModel

class CardActivityClickListener(val fragment: CardActivityFragment, val action:Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // reset all search filters
                fragment.cardActivityViewModel.isExporting = false
                fragment.cardActivityFragmentBinding.headerText.visibility = View.GONE
                fragment.cardActivityViewModel.isLoading.value = true
                // dateFilterEnabled is set through the class rather than an instance, so every
                // CardActivityViewModel shares it.
                CardActivityViewModel.dateFilterEnabled = false
                fragment.cardActivityViewModel.referenceNumber = null
                fragment.cardActivityViewModel.transactionType = null
                fragment.cardActivityViewModel.sortOrder = null
                fragment.cardActivityViewModel.merchantName = null
                fragment.cardActivityViewModel.startTimeMillis = null
                fragment.cardActivityViewModel.endTimeMillis = null
                fragment.cardActivityFragmentBinding.cardView.visibility = View.GONE
                fragment.cardActivityViewModel.invalidateDataSource()
                // activityPeriod and additionalFilters live on the request object itself, apart
                // from the view-model fields cleared above.
                fragment.cardActivityViewModel.payCardTransactionRequest.activityPeriod = null
                fragment.cardActivityViewModel.payCardTransactionRequest.additionalFilters = null

                fragment.cardActivityFragmentBinding.divider.visibility = View.GONE


            }
            1 ->{
                // searchDialog may be null, and then only searchEnabled is cleared.
                fragment.searchDialog?.cancel()
                fragment.searchEnabled =false
            }


            2 -> {
                //date from/date to
                val builder = MaterialDatePicker.Builder.dateRangePicker()
                builder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
                // the view model has to be initialized before the picker is built
                fragment.cardActivityViewModel
                val constraintsBuilder = CalendarConstraints.Builder()
                // RangeValidator from the view model decides which days the picker lets the user
                // choose.
                constraintsBuilder.setValidator(CardActivityViewModel.RangeValidator())
                builder.setCalendarConstraints(constraintsBuilder.build())
                // The title is a single space, so the picker shows no visible heading text.
                builder.setTitleText(" ")
                val dateFromStr = fragment.cardSearchViewBinding.divider.findViewById<EditText>(R.id.txt_val).text?.toString()
                // A previous range is preselected only when the date field shows text, and then
                // the stored start and end millis are passed as the initial selection.
                if (!dateFromStr.isNullOrEmpty()) {
                    val startTimeMillis = fragment.cardActivityViewModel.startTimeMillis
                    val endTimeMillis = fragment.cardActivityViewModel.endTimeMillis
                    builder.setSelection(Pair(startTimeMillis, endTimeMillis))
                }
                val picker = builder.build()
                picker.show(fragment.childFragmentManager, picker.toString())
                val dateRangeHandler = CardActivityDateRangeHandler(fragment,fragment.cardSearchViewBinding)
                // When the user confirms, the selection is cast to a pair of Long millis and
                // handed to CardActivityDateRangeHandler along with the search view binding.
                picker.addOnPositiveButtonClickListener(DatePickerSelectionListener(4) { dateRangeHandler(it as Pair<Long, Long>) })

            }

            else -> {
                fragment.cardActivityViewModel.isExporting = true
                fragment.cardActivityFragmentBinding.headerText.visibility = View.GONE
                fragment.searchEnabled = true
                CardActivityViewModel.dateFilterEnabled = true
                val transDateFrom = fragment.cardSearchViewBinding.footerDivider.findViewById<EditText>(R.id.txt_val)?.text.toString()
                val transDateTo = fragment.cardSearchViewBinding.topDivider.findViewById<EditText>(R.id.txt_val)?.text.toString()

                // searchEnabled was set to true above, so if validateAmountInput returns true the
                // method leaves here with search still enabled and nothing reloaded.
                if (fragment.validateAmountInput(transDateFrom, transDateTo)) {
                    return
                }
                fragment.searchEnabled = false


                // The header text becomes the reference-number filter and may be null.
                fragment.cardActivityViewModel.referenceNumber = fragment.headerText
                fragment.cardActivityViewModel.isLoading.value = true
                fragment.searchDialog?.cancel()

                // The value stored as transactionType is later parsed as the minimum amount and
                // sortOrder as the maximum, both after stripCommas.
                val transType =  fragment.cardSearchViewBinding.footerDivider.findViewById<EditText>(R.id.txt_val)?.text.toString()
                val sortOrder =  fragment.cardSearchViewBinding.topDivider.findViewById<EditText>(R.id.txt_val)?.text.toString()

                fragment.cardActivityViewModel.transactionType = transType
                fragment.cardActivityViewModel.sortOrder = sortOrder
                fragment.cardActivityViewModel.merchantName =  fragment.cardSearchViewBinding.bottomDivider.findViewById<EditText>(R.id.txt_val)?.text.toString()


                // Filters are dropped only when the merchant name is empty and at least one amount
                // bound is empty. For example, min 10, an empty max and an empty merchant give no
                // filters.
                if ((fragment.cardActivityViewModel.transactionType.isNullOrEmpty() || fragment.cardActivityViewModel.sortOrder.isNullOrEmpty()) && fragment.cardActivityViewModel.merchantName.isNullOrEmpty()) {
                    fragment.cardActivityViewModel.payCardTransactionRequest.additionalFilters = null
                } else {
                    val transactionFilters = AdditionalFilters()
                    // Both bounds are parsed together, keyed only on the minimum text being
                    // non-empty.
                    if (!fragment.cardActivityViewModel.transactionType.isNullOrEmpty()) {
                        transactionFilters.minAmount = AppUtils.stripCommas(fragment.cardActivityViewModel.transactionType!!).toDouble()
                        transactionFilters.maxAmount = AppUtils.stripCommas(fragment.cardActivityViewModel.sortOrder!!).toDouble()
                    }

                    if (!fragment.cardActivityViewModel.merchantName.isNullOrEmpty()) {
                        transactionFilters.merchantName = fragment.cardActivityViewModel.merchantName
                    }

                    fragment.cardActivityViewModel.payCardTransactionRequest.additionalFilters = transactionFilters
                }
                fragment.cardActivityViewModel.invalidateDataSource()
                // The summary header is shown only when headerText is non-null, and it uses the
                // raw field texts rather than the parsed numbers.
                if (fragment.headerText != null) {
                    fragment.showTransactionHeader(fragment.headerText!!,transType, sortOrder, fragment.cardActivityViewModel.merchantName)
                }

            }
        }

    }


}
