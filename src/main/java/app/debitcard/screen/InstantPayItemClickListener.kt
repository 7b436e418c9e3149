/*
 * Handles picks from three instant-pay dropdowns: which 0 fills the year field, 1 the month field,
 * and any other value the state.
 */
package app.debitcard.screen

import android.view.View
import android.widget.AdapterView
import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment

class InstantPayItemClickListener(
    private val instance: InstantPayFragment,
    private val which: Int,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        when (which) {
            0 -> {
                // Passed through toInt so the field shows the whole-number text of the entry.
                instance.instantPayFragmentBinding.typeDropdown.setText(
                    instance.instantPayViewModel.years[pos].toInt().toString(), false
                )
            }
            1 -> {
                instance.instantPayFragmentBinding.bankDropdown.setText(instance.instantPayViewModel.months[pos], false)
            }
            else -> {
                // The chosen state is stored in the view model before its stateName is shown;
                // states must already hold a list, because !! throws on null.
                instance.instantPayViewModel.selectedState.value = instance.instantPayViewModel.states.value!![pos]
                instance.instantPayFragmentBinding.currencyDropdown.setText(
                    instance.instantPayViewModel.selectedState.value!!.stateName, false
                )
            }
        }
    }

}
