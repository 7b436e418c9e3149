/*
 * Item click listener for two dropdowns on the statement screen. Dropdown 0 writes the chosen year
 * into the recipient field, and any other value writes the chosen message into the purpose field.
 */
package app.savings.nav

import android.view.View
import android.widget.AdapterView
import com.belrarix.rapidpay.screen.savings.SavingsStatementFragment

class SavingsStatementItemClickListener(private val savingsStatementFragment: SavingsStatementFragment,
                                        private val dropdown: Int): AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (dropdown) {
            // Position indexes the view model's lists directly, so they must match the adapter's
            // order. The year is converted to Int before display, and false stops the text change
            // from filtering the dropdown.
            0 -> savingsStatementFragment.savingsStatementFragmentBinding.recipientListDropdown.setText(savingsStatementFragment.savingsStatementViewModel.years[position].toInt().toString(), false)
            else -> savingsStatementFragment.savingsStatementFragmentBinding.purposeListDropdown.setText(savingsStatementFragment.savingsStatementViewModel.messageList[position], false)
        }
    }
}
