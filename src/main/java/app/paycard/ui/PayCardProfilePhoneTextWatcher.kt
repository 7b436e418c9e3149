/*
 * Formats a phone field as the user types, turning digits into "(123) 456-7890". beforeTextChanged
 * blocks edits made anywhere but the end. It moves the cursor to the end, saves the current text
 * in originalText and clears the shared enabled flag. afterTextChanged then either reformats the
 * text or, when the flag is clear, puts back the saved text and sets the flag again. The Ref
 * holders let this state pass between the two callbacks and be shared with whoever created the
 * watcher.
 */
package app.paycard.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/** Phone-number text watcher for a PayCardProfile EditText. */
class PayCardProfilePhoneTextWatcher(
    private val editText: TextInputEditText,
    private val fragment: PayCardProfileFragment,
    private val enabled: Ref.BooleanRef,
    private val originalText: Ref.ObjectRef<String>
) : TextWatcher {
    override fun afterTextChanged(sb: Editable?) {
        if (enabled.element) {
            // Strips spaces, parentheses and dashes and then regroups the digits. For example,
            // "1234567" becomes "(123) 456-7", "(123) 456" becomes "123456" and then "(123) 456"
            // again, and three or fewer digits such as "12" stay bare.
            var strippedNumber = if (sb != null) Pattern.compile("[\\s()\\-]*").matcher(sb).replaceAll("") else ""
            // The listener is detached while the field is rewritten, so that its own setText does
            // not call afterTextChanged again.
            editText.removeTextChangedListener(this)
            // Fails if the fragment's view model is not initialized yet
            fragment.payCardProfileViewModel
            val sb2 = StringBuilder()
            when {
                strippedNumber.length > 6 -> {
                    sb2?.append("(" + strippedNumber.subSequence(0, 3).toString() + ") " + strippedNumber.subSequence(3, 6).toString() + "-" + strippedNumber.subSequence(6, strippedNumber.length).toString())
                    strippedNumber = sb2?.toString().toString()
                }
                strippedNumber.length > 3 -> {
                    sb2?.append("(" + strippedNumber.subSequence(0, 3).toString() + ") " + strippedNumber.subSequence(3, strippedNumber.length).toString())
                    strippedNumber = sb2?.toString().toString()
                }
            }
            editText.setText(strippedNumber)
            editText.setSelection(editText?.text!!.length)
            editText.addTextChangedListener(this)
        } else {
            // Discards the mid-text edit by putting back the text saved in beforeTextChanged, with
            // the listener detached for the same reason as above.
            editText.removeTextChangedListener(this)
            editText.setText(originalText.element)
            editText.addTextChangedListener(this)
            editText.setSelection(editText?.text.toString().length)
            enabled.element = true
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // True when the cursor is not at the end. For example, "(123) 456" has length 9, so with
        // the cursor at 4 the edit is treated as mid-text and later undone.
        if (editText.text.toString().length > editText.selectionStart) {
            editText.setSelection(editText?.text.toString().length)
            originalText.element = editText?.text.toString()
            enabled.element = false
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
