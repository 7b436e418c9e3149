/*
 * Formats a dashed number field as it is typed and rejects edits made anywhere but at its end. The
 * two Ref values are state shared between the callbacks: beforeTextChanged snapshots the text and
 * clears the flag, and afterTextChanged then restores that snapshot or reformats the new text.
 */
package app.virtualcard.activation

import android.text.Editable
import android.text.TextWatcher
import app.util2.AppConstants
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment
import kotlin.jvm.internal.Ref

class CardNumberTextWatcher internal constructor(
    private val editText: TextInputEditText,
    private val fragment: VirtualCardActivationFragment,
    private val textChangedFlag: Ref.BooleanRef,
    private val textChangedSSN: Ref.ObjectRef<String>
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // A caret before the end means the edit is mid-text, so the caret is moved to the end and
        // the text before the change is kept for rollback.
        if (editText.text.toString().length > editText.selectionStart) {
            editText.setSelection(editText.text.toString().length)
            textChangedSSN.element = editText.text.toString()
            textChangedFlag.element = false
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.virtualCardActivationViewModel.ssnDigits.value = s.toString()
    }

    override fun afterTextChanged(s: Editable) {
        if (textChangedFlag.element) {
            // Detaching the watcher stops setText from calling this method again recursively.
            editText.removeTextChangedListener(this)
            val str = s.toString().replace("-", "")
            val formatted = AppConstants.formatDashed(str)
            editText.setText(formatted)
            if (!formatted.contains("*")) {
                // Every non-digit character is removed, so only the digits are stored.
                fragment.virtualCardActivationViewModel.ssn.value = formatted.replace(Regex("\\D"), "");
            }
            editText.setSelection(editText.text.toString().length)
            editText.addTextChangedListener(this)
        } else {
            // Rollback: the mid-text edit is discarded, and the flag is set back so the next
            // change is formatted normally.
            editText.removeTextChangedListener(this)
            editText.setText(textChangedSSN.element)
            editText.addTextChangedListener(this)
            editText.setSelection(editText.text.toString().length)
            textChangedFlag.element = true
        }
    }
}
