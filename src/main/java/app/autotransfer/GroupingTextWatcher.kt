/*
 * Keeps an input field formatted while the user types. The formatted text lives in textRef, a
 * holder shared with the fragment.
 */
package app.autotransfer

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment
import kotlin.jvm.internal.Ref

/** Rewrites the entered text with its characters separated by spaces, as long as it has at most 16. */
class GroupingTextWatcher(
    val textRef: Ref.ObjectRef<String>,
    val fragment: AutomaticTransferFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // This check stops a loop. The replace below fires this watcher again with text equal to
        // textRef, and that second call then does nothing.
        if (s.toString() != textRef.element) {
            // Removes whatever the view model's nonDigitRegex matches.
            var str = fragment.viewModel.nonDigitRegex.replace(s.toString(), "")
            // For example, "1234" becomes "1 2 3 4". Past 16 characters the previous textRef is
            // written back, so the field stops growing.
            if (str.length <= 16) {
                textRef.element = str.toList().joinToString(separator = " ")
            }
            s.replace(0, s.length, textRef.element, 0, textRef.element.length)
        }
    }
}
