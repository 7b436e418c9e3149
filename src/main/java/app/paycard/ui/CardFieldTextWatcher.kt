package app.paycard.ui

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.paycard.CardValidationFragment

/**
 * Simple [TextWatcher] that propagates input into the ViewModel at a given field index.
 */
class CardFieldTextWatcher(
    private val fragment: CardValidationFragment,
    private val fieldIndex: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Called on every keystroke; a null sequence reaches the view model as the text "null".
        fragment.cardValidationViewModel.validateField(fieldIndex, s.toString())
    }

    override fun afterTextChanged(s: Editable?) {}
}
