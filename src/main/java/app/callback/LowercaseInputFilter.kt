package app.callback

import android.text.InputFilter
import android.text.Spanned
import java.util.Locale

/**
 * Converts entered text to lowercase using the default locale.
 */
class LowercaseInputFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        return source.toString().lowercase(Locale.getDefault())
    }
}
