/*
 * Formats a tax-id field with dashes as the user types and allows edits only at the end of the
 * text. beforeTextChanged spots a cursor that is not at the end, saves the text and clears the
 * shared flag. afterTextChanged then either restores that text or reformats the new input, and the
 * watcher is detached during every text change it makes itself.
 */
package app.paycard.ui

import android.text.Editable
import android.text.TextWatcher
import app.util2.AppConstants.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment
import kotlin.jvm.internal.Ref

class PayCardProfileTextWatcher(val editText: TextInputEditText, val fragment: PayCardProfileFragment, val flag: Ref.BooleanRef, val originalText: Ref.ObjectRef<String>) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // flag is cleared when the text was edited anywhere but at its end; that edit is undone below
        if (flag.element) {

            editText.removeTextChangedListener(this)
            val newVal = s.toString().replace("-", "")
            val formattedVal = AppUtils.formatDashed(newVal)
            editText.setText(formattedVal)
            // Text containing an asterisk is treated as masked, so the stored digits keep their
            // earlier value.
            if (!formattedVal.contains("*")) {
                fragment.payCardProfileViewModel.taxIdDigits.value = formattedVal.replace(Regex("\\D"), "")
            }
            val position = editText.text.toString().length
            editText.setSelection(position)
            editText.addTextChangedListener(this)
            // Validation reads the view model's ssn value and falls back to an empty string when
            // it is null.
            fragment.payCardProfileViewModel.validateSsn(fragment.payCardProfileViewModel.ssn.value?:"")
        } else {
            editText.removeTextChangedListener(this)
            editText.setText(originalText.element)
            editText.addTextChangedListener(this)
            val position = editText.text.toString().length
            editText.setSelection(position)
            // Setting the flag again restores normal formatting for the next edit.
            flag.element = true

        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        val position = editText.selectionStart
        val selectionEnd =editText.text.toString().length

        // A selectionStart below the text length means the cursor sits before the end.
        if (selectionEnd > position) {
           editText.setSelection(selectionEnd)
            originalText.element = editText.text.toString()
            flag.element = false
        }

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
