/*
 * Sends the full text of one input field, with that field's index, to the view model's
 * validateFieldInput on every change; the before and after callbacks do nothing.
 */
package app.virtualcard.activation

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

class PinDigitTextWatcher internal constructor(
    private val fragment: VirtualCardActivationFragment,
    private val index: Int
) :
    TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is passed as the text null.
        fragment.virtualCardActivationViewModel.validateFieldInput(index, s.toString())
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
