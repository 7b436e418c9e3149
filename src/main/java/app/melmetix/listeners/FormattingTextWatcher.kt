/*
 * Rewrites an editable field into dashed form after every edit, and keeps the last formatted text
 * in a shared Ref its creator can read.
 */
package app.melmetix.listeners

import android.text.Editable
import android.text.TextWatcher
import app.util2.AppConstants
import kotlin.jvm.internal.Ref

class FormattingTextWatcher(
    private val textRef: Ref.ObjectRef<String?>
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val formatted = AppConstants.AppUtils.formatDashed(s.toString())
        // Calling replace fires afterTextChanged again; on that second pass the text already
        // equals the stored value, so nothing changes and the cycle ends.
        if (formatted != textRef.element) {
            textRef.element = formatted
            s.replace(0, s.length, textRef.element)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
