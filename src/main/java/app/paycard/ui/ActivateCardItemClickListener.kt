/*
 * Fills one of the activate-card dropdowns when the user picks an item. Id 0 writes the chosen
 * year into expiryDropdown, and any other id writes the chosen month into typeDropdown. The tapped
 * position indexes the view model's years or months list directly, so those lists must be in the
 * same order as the adapter shown.
 */
package app.paycard.ui

import android.view.View
import android.widget.AdapterView
import com.belrarix.rapidpay.screen.paycard.ActivateCardFragment

class ActivateCardItemClickListener(
    private val fragment: ActivateCardFragment,
    private val targetFieldId: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (targetFieldId) {
            0 -> {
                val fragment = fragment

                val binding = fragment.activateCardFragmentBinding
                val viewModel = fragment.activateCardViewModel
                val year = viewModel.years[position] as Number
                // Passing false for filter replaces the text without re-filtering the list, and
                // toInt drops any fraction, so a value of 27.0 shows as "27".
                binding.expiryDropdown.setText(year.toInt().toString(), false)
            }
            else -> {
                val fragment = fragment

                val binding = fragment.activateCardFragmentBinding
                val viewModel = fragment.activateCardViewModel
                val month = viewModel.months[position] as CharSequence
                binding.typeDropdown.setText(month, false)
            }
        }
    }
}
