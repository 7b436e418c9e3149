/*
 * Reformats a card number field as the user types by stripping non-digits and spacing the digits.
 * The last accepted text is kept in textRef and written back into the field.
 */
package app.cardentry

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class CardNumberWatcher(private val textRef: Ref.ObjectRef<String>,
                        private val viewModel: AddCardViewModel
                        ): TextWatcher {
    override fun beforeTextChanged(s: CharSequence,
                                   start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence,
                               start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {

        // Writing into s below fires afterTextChanged again; the second time the text equals
        // textRef, so the watcher stops there.
        if (s.toString() != textRef.element) {

            // Input longer than 16 digits keeps the previous text
            s.toString()
                .let { viewModel.nonDigitRegex.replace(it, "") }
                .let {
                if (it.length <=16) {
                    // Every digit is separated by one space, e.g. "1234" becomes "1 2 3 4".
                    textRef.element = it.toList().joinToString(separator = " ")
                }
            }

            s.replace(0, s.length, textRef.element)
        }

    }
}
