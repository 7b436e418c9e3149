/*
 * Removes every space from the watched field after each edit and places the cursor at the end of
 * the result.
 */
package app.navigation.auth

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class SpaceStrippingWatcher(val editText: TextInputEditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // Detaching first keeps setText from firing afterTextChanged on this watcher again, which
        // would recurse; the watcher is re-added only after the cursor moves.
        editText.removeTextChangedListener(this)
        editText.setText(editable.toString().replace(" ", ""))
        // Move cursor to the end of the text
        editText.setSelection(editText.text.toString().length)
        editText.addTextChangedListener(this)
    }
}
