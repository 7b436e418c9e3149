/*
 * Keeps a card-number field formatted as the user types, and accepts an edit only when the caret
 * is at the end. beforeTextChanged checks for a caret before the end; in that case it saves the
 * current text in originalText and clears editingFlag. afterTextChanged then either restores that
 * saved text, or strips dashes, reformats, updates the view model's warning and revalidates. The
 * two Ref holders carry this state from one callback to the other, and whoever built the watcher
 * may share them.
 */
package app.savings.nav

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.savings.SavingsInformationFragment
import kotlin.jvm.internal.Ref
import app.util2.AppConstants.AppUtils

class CardNumberTextWatcher(
    val editText: TextInputEditText,
    val originalText: Ref.ObjectRef<String?>,
    val editingFlag: Ref.BooleanRef,
    val fragment: SavingsInformationFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        when (editingFlag.element) {
            true -> {
                editText.run {
                    // The watcher is detached around setText because setText fires this same
                    // watcher again and would recurse.
                    this.removeTextChangedListener(this@CardNumberTextWatcher)
                    // Dashes are removed before formatting, so "12-345" reaches formatDashed as
                    // "12345".
                    val digits = editable.toString().replace("-", "")
                    val formatted = AppUtils.formatDashed(digits)
                    this.setText(formatted)
                    // The warning is updated only when the text holds no "*". The replace removes
                    // every non-digit character.
                    if (!formatted.contains("*")) fragment.savingsInformationViewModel.ssnWarning.value =
                        formatted.replace(Regex("\\D"), "")
                    this.setSelection(this.text.toString().length)
                    this.addTextChangedListener(this@CardNumberTextWatcher)
                    fragment.savingsInformationViewModel.validateSsn(fragment.savingsInformationViewModel.ssnInput.value ?: "")
                }
            }
            else -> {
                // Restores the text saved in beforeTextChanged when the caret was not at the end
                editText.run {
                    removeTextChangedListener(this@CardNumberTextWatcher)
                    setText(originalText.element)
                    addTextChangedListener(this@CardNumberTextWatcher)
                    setSelection(this.text.toString().length)
                    // Setting the flag back to true lets the next edit be formatted normally.
                    editingFlag.element = true
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        editText.run {
            // For example, text "12-34" with the caret at 2: the length 5 is greater than 2, so
            // the text is saved and afterTextChanged undoes the pending edit.
            if (this.text.toString().length > this.selectionStart) {
                this.setSelection(this.text.toString().length)
                originalText.element = this.text.toString()
                editingFlag.element = false
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
