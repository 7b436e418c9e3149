package activation

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

/**
 * Passes each change of a validation field to the view model at the field's index.
 */
class FieldTextWatcher(
    private val fragment: VirtualCardActivationFragment,
    private val fieldIndex: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.virtualCardActivationViewModel.validateFieldInput(fieldIndex, s.toString())
    }

    override fun afterTextChanged(s: Editable?) {}
}
