/*
 * Formats the card number field as digits separated by single spaces and limits it to 16 digits.
 */
package app.debitcard.screen

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.instantpay.AddDebitCardFragment
import kotlin.jvm.internal.Ref

class CardNumberTextWatcher(private val lastText: Ref.ObjectRef<String>, private val instance: AddDebitCardFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Unused
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Unused
    }

    override fun afterTextChanged(s: Editable) {
        // Writing lastText back into s calls this method again, and this check ends that loop.
        if (s.toString() == lastText.element) return
        var clean = instance.nonDigitRegex.replace(s.toString(), "")
        if (clean.length <= 16) {
            // For example, "4111" becomes "4 1 1 1"; at 17 digits lastText keeps its old value, so
            // the next line restores the previous text.
            lastText.element = clean.toList().joinToString(" ")
        }
        s.replace(0, s.length, lastText.element, 0, lastText.element.length)
    }

}
