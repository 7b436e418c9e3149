/*
 * Keeps a card-number field dash-formatted with its cursor at the end and feeds
 * cardValidationViewModel. beforeTextChanged marks edits made away from the end through the shared
 * formatFlagRef and previousTextRef cells. afterTextChanged then either reformats the text or
 * restores the saved text. onTextChanged copies every raw edit into ssn, including edits that are
 * later reverted.
 */
package app.paycard.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.paycard.CardValidationFragment
import app.util2.AppConstants
import kotlin.jvm.internal.Ref

/**
 * Re-formats the input with dashes, keeps the cursor at the end and mirrors the text into the view model.
 * Edits made before the end of the text are reverted to the previous text.
 */
class CardNumberFormatWatcher(
    private val editText: TextInputEditText,
    private val fragment: CardValidationFragment,
    private val formatFlagRef: Ref.BooleanRef,
    private val previousTextRef: Ref.ObjectRef<String>
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (editText.text.toString().length > editText.selectionStart) {
            editText.setSelection(editText.text.toString().length)
            previousTextRef.element = editText.text.toString()
            formatFlagRef.element = false
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.cardValidationViewModel.ssn.value = s.toString()
    }

    override fun afterTextChanged(s: Editable) {
        if (formatFlagRef.element) {
            // Detaching first stops the setText below from re-entering this watcher; the watcher
            // is reattached afterwards.
            editText.removeTextChangedListener(this)
            val digitsOnly = s.toString().replace("-", "")
            val formatted = AppConstants.AppUtils.formatDashed(digitsOnly)
            editText.setText(formatted)
            // Text containing an asterisk updates the field but leaves ssnInput unchanged; any
            // other text puts only its digits into ssnInput.
            if (!formatted.contains("*")) {
                fragment.cardValidationViewModel.ssnInput.value =
                    formatted.replace(Regex("\\D"), "")
            }
            editText.setSelection(editText.text.toString().length)
            editText.addTextChangedListener(this)
        } else {
            editText.removeTextChangedListener(this)
            editText.setText(previousTextRef.element)
            editText.addTextChangedListener(this)
            editText.setSelection(editText.text.toString().length)
            // Re-arms formatting so the next edit made at the end is formatted again.
            formatFlagRef.element = true
        }
    }
}
