/*
 * Handles picks in the monthly-statement dropdowns. Id 0 is the year picker: it turns off spinner
 * focus, writes the year into secondDropdown, clears firstDropdown and asks the fragment to
 * rebuild the month choices for that year. Any other id writes the chosen month label into
 * firstDropdown.
 */
package app.paycard.ui

import android.view.View
import android.widget.AdapterView
import com.belrarix.rapidpay.screen.paycard.MonthlyStatementFragment

class MonthlyStatementItemClickListener(
    private val fragment: MonthlyStatementFragment,
    private val targetFieldId: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (targetFieldId) {
            0 -> {
                val fragment = fragment

                fragment.setSpinnerFocusable(false)
                val binding = fragment.monthlyStatementFragmentBinding
                val viewModel = fragment.monthlyStatementViewModel
                val year = viewModel.yearOptions[position] as Number
                binding.secondDropdown.setText(year.toInt().toString(), false)
                // The month field is cleared before populateMonths, so a month picked under the
                // previous year does not stay in the field after the month list is rebuilt.
                fragment.monthlyStatementFragmentBinding.firstDropdown.text.clear()
                val yearValue = fragment.monthlyStatementViewModel.yearOptions[position] as Number
                fragment.populateMonths(yearValue.toInt())
            }
            else -> {
                val fragment = fragment

                val binding = fragment.monthlyStatementFragmentBinding
                val viewModel = fragment.monthlyStatementViewModel
                val monthLabel = viewModel.monthLabels[position] as CharSequence
                binding.firstDropdown.setText(monthLabel, false)
            }
        }
    }
}
