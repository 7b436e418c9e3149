/*
 * Keeps the card number field in a spaced format by rewriting the field's text after every edit,
 * sharing the last accepted text through lastText.
 */
package replacecard

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment
import kotlin.jvm.internal.Ref

class CardNumberWatcher(
    private val lastText: Ref.ObjectRef<String>,
    private val fragment: ReplaceCardFragment
) : TextWatcher {

    // Rewrites the text as characters separated by spaces; a cleaned value longer than 16 keeps the last accepted text.
    override fun afterTextChanged(s: Editable) {
        // Replacing the text below fires afterTextChanged again; this check ends that second pass,
        // because the text then equals lastText.
        if (s.toString() != lastText.element) {
            val replaceDigits =
                fragment.replaceCardViewModel.nonDigitPattern.replace(s.toString(), "")
            // For example, a cleaned "1234" is stored as "1 2 3 4".
            if (replaceDigits.length <= 16) {
                lastText.element =
                    replaceDigits.toList().joinToString(" ")
            }
            val indexOfFirst = s.length
            // Overwrites the whole current text, from 0 to its end, with the stored value.
            s.replace(0, indexOfFirst, lastText.element, 0, lastText.element.length)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
