/*
 * Writes the picked list entry into one of the add-card screen's dropdowns, chosen by the which
 * value given at construction.
 */
package app.debitcard.screen

import android.view.View
import android.widget.AdapterView
import com.belrarix.rapidpay.screen.instantpay.AddDebitCardFragment

class AddDebitCardItemClickListener(
    private val instance: AddDebitCardFragment,
    private val which: Int,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        if (which == 0) {
            // pos indexes months directly, so the list shown must share its order; false stops the
            // dropdown from filtering its suggestions.
            instance.addDebitCardBinding.expiryDropdown.setText(instance.addDebitCardViewModel.months[pos], false)
        } else {
            instance.addDebitCardBinding.typeDropdown.setText(
                instance.addDebitCardViewModel.numbers[pos].toInt().toString(), false
            )
        }
    }

}
