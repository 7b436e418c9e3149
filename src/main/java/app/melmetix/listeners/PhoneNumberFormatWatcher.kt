/*
 * Formats a phone number field as the user types, in the (xxx) xxx-xxxx style, and blocks edits
 * made anywhere but at the end. beforeTextChanged and afterTextChanged cooperate through the
 * shared changedFlag and lastText refs. An edit in the middle of the text saves the old text and
 * clears the flag, and the next afterTextChanged restores that text instead of formatting.
 */
package app.melmetix.listeners

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.kioskrecipientenroll.AuthenticationFragment
import kotlin.jvm.internal.Ref

class PhoneNumberFormatWatcher(
    private val changedFlag: Ref.BooleanRef,
    private val editText: TextInputEditText,
    private val fragment: AuthenticationFragment,
    private val lastText: Ref.ObjectRef<String>,
) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
        if (changedFlag.element) {
            // Strips only whitespace, parentheses and hyphens, so other characters such as letters
            // or a plus sign stay in.
            var inputText = p0?.let {
                "[\\s()\\-]*".toRegex().replace(it, "")
            } ?: ""

            // remove listener before changing text
            editText.removeTextChangedListener(this)
            // fails early if the view model is not yet initialized
            fragment.authenticationViewModel
            val builder =
                StringBuilder()

            // More than six characters turn "5551234567" into "(555) 123-4567", with no cap on
            // length. Four to six characters give "(555) 12", and three or fewer are left bare.
            if (inputText.length > 6) {
                builder.append("(" + inputText.subSequence(0, 3) + ") " + inputText.subSequence(3, 6) + "-" + inputText.subSequence(6, inputText.length))
                inputText = builder.toString()
            } else if (inputText.length > 3) {
                builder.append("(" + inputText.subSequence(0, 3) + ") " + inputText.subSequence(3, inputText.length))
                inputText = builder.toString()
            }
            editText.setText(inputText)
            editText.setSelection(editText.text!!.length)
            // re-add after changing text
            editText.addTextChangedListener(this)

        } else {
            editText.removeTextChangedListener(this)

            editText.setText(lastText.element)
            editText.addTextChangedListener(this)

            // shift cursor to the end
            editText.setSelection(editText.text.toString().length)

            // flip flag
            changedFlag.element = true
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // This is true whenever the cursor or the selection start sits before the end of the text,
        // and the cleared flag then makes afterTextChanged revert the edit.
        if (editText.text.toString().length > editText.selectionStart) {
            // if editing in between modify the cursor back to the end of string
            // also save the previous text
            editText.setSelection(editText.text.toString().length)
            lastText.element = editText.text.toString()
            // toggle flag
            changedFlag.element = false
        }
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
