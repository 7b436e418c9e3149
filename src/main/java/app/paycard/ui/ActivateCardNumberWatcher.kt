/*
 * Keeps a card-number field formatted as space-separated groups of four, holding the last
 * formatted text in a shared reference that also stops the watcher from reacting to its own
 * replacement.
 */
package app.paycard.ui

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.paycard.ActivateCardFragment
import kotlin.jvm.internal.Ref

class ActivateCardNumberWatcher(
    val lastText: Ref.ObjectRef<String?>,
    val fragment: ActivateCardFragment
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        if (s.toString() != lastText.element) {
            val input = s.toString()
            var nonDigits = fragment.activateCardViewModel.nonDigitRegex.replace(input, "")
            // the formatted text is only updated while at most 16 characters are left
            val digitLimit = nonDigits.length <= 16
            // For example, if the stripped text is 123456781, it is stored as 1234 5678 1.
            if (digitLimit)   lastText.element =  nonDigits.chunked(4).joinToString(" ")

            // Past the limit lastText keeps its earlier value, so this puts the previous text back
            // and drops the new characters.
            s.replace(0, s.length, lastText.element!!)

        }
    }


}
