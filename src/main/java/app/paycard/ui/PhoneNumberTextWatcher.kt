/*
 * Formats a phone number field while typing, sharing two mutable refs with whoever created it.
 * beforeTextChanged notices an edit made with the cursor before the end, saves the current text
 * and clears the format flag; afterTextChanged then puts that saved text back instead of
 * formatting. Otherwise afterTextChanged strips spaces, parentheses and hyphens and regroups what
 * is left. The watcher removes itself around each of its own setText calls so that change does not
 * trigger it again.
 */
package app.paycard.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.paycard.CardValidationFragment
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class PhoneNumberTextWatcher(
    private val it: TextInputEditText,
    private val fragment: CardValidationFragment,
    private val format: Ref.BooleanRef,
    private val before: Ref.ObjectRef<String?>
) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {

        if (!format.element) {

            // Removing the listener keeps setText from re-entering afterTextChanged; format is
            // then set back to true so the next edit is formatted normally.
            it.removeTextChangedListener(this)


            it.setText(
                before.element
            )
            it.addTextChangedListener(this)
            it.setSelection(it.text.toString().length)
            format.element = true
        } else {

            // The pattern removes only spaces, parentheses and hyphens; any other character stays
            // in digitsOnly.
            val p = Pattern.compile("[\\s()\\-]*")
            val digitsOnly = p.matcher(
                s ?: ""
            ).replaceAll("")


            it.removeTextChangedListener(this)
            // the view model has to be set up before the number is reformatted
            fragment.cardValidationViewModel
            it.setText(
                StringBuilder().apply {
                    // For example "5551234567" becomes "(555) 123-4567", "55512" becomes "(555)
                    // 12", and three or fewer characters stay as typed.
                    if (digitsOnly.length > 6) {
                        append(
                            "(" + digitsOnly.subSequence(0, 3) + ") " + digitsOnly.subSequence(
                                3,
                                6
                            ) + "-" + digitsOnly.subSequence(6, digitsOnly.length)
                        )
                    } else if (digitsOnly.length > 3) {
                        append(
                            "(" + digitsOnly.subSequence(0, 3) + ") " + digitsOnly.subSequence(
                                3,
                                digitsOnly.length
                            )
                        )
                    } else {
                        append(digitsOnly)
                    }
                }.toString()
            )
            it.setSelection(it.text!!.length)
            it.addTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        // True when the cursor sits before the end, i.e. a mid-text edit; the cursor is moved to
        // the end and the text saved so afterTextChanged can restore it.
        if (it.text.toString().length > it.selectionStart) {
            it.setSelection(it.text.toString().length)
            before.element = it.text.toString()
            format.element = false
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
