/*
 * Formats a phone number field as the user types and rejects edits that are not at the end of the
 * text. As in the card number watcher, beforeTextChanged snapshots the text and clears the shared
 * flag when the caret is mid-text, and afterTextChanged restores that snapshot; otherwise it
 * strips separators and rebuilds the grouping.
 */
package app.virtualcard.activation

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class PhoneNumberTextWatcher internal constructor(
    private val editText: TextInputEditText,
    private val fragment: VirtualCardActivationFragment,
    private val textChangedFlag: Ref.BooleanRef,
    private val originalText: Ref.ObjectRef<String>
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (editText.text.toString().length > editText.selectionStart) {
            editText.setSelection(editText.text.toString().length)
            originalText.element = editText.text.toString()
            textChangedFlag.element = false
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (textChangedFlag.element) {
            // A null Editable leaves this empty, so the field is cleared.
            var string = ""
            s?.let {
                // Only whitespace, parentheses and hyphens are removed; other characters remain
                // and count toward the length.
                val pattern = Pattern.compile("[\\s()\\-]*")
                string = pattern.matcher(it).replaceAll("")
            }
            // The watcher is detached so that setText does not trigger it again.
            editText.removeTextChangedListener(this)
            // Fails fast if the view model has not been initialised
            fragment.virtualCardActivationViewModel
            val sb = StringBuilder()
            when {
                // Ten characters 5551234567 become (555) 123-4567; everything past the sixth
                // character goes after the hyphen.
                string.length > 6 -> {
                    sb.append("(${string.subSequence(0, 3)}) ${string.subSequence(3, 6)}-${
                        string.subSequence(
                            6, string.length
                        )
                    }")
                    string = sb.toString()
                }
                // Five characters 55512 become (555) 12; three or fewer stay ungrouped.
                string.length in 4..6  -> {
                    sb.append("(${string.subSequence(0, 3)}) ${string.subSequence(3, string.length)}")
                    string = sb.toString()
                }
            }
            editText.setText(string)
            editText.setSelection(editText.text!!.length)
            editText.addTextChangedListener(this)
        } else {
            editText.removeTextChangedListener(this)
            editText.setText(originalText.element)
            editText.addTextChangedListener(this)
            editText.setSelection(editText.text.toString().length)
            textChangedFlag.element = true
        }
    }
}
