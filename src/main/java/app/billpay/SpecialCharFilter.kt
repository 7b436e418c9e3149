/*
 * Input filter for the add payee screen that rejects a typed or pasted chunk when the whole chunk
 * matches a pattern of markup tags or runs of special characters.
 */
package app.billpay

import android.text.InputFilter
import android.text.Spanned
import com.belrarix.rapidpay.screen.billpay.AddPayeeFragment
import java.util.regex.Pattern

/** Blocks input that consists of markup tags or special characters */
class SpecialCharFilter(val fragment: AddPayeeFragment) : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        source?.let { cs ->
            fragment.addPayeeViewModel.let { _ ->
                val pattern = Pattern.compile("(<(.|\\n)*?>)|(([`~%^*<>[\\\\]\\\\{\\\\}])+)")
                val matcher = pattern.matcher(cs.toString())
                // matches() needs the entire source to fit, so a chunk that mixes letters with
                // special characters is kept. Returning "" drops the chunk, and null keeps it
                // unchanged.
                if (matcher.matches()) {
                    return ""
                }
            }
        }
        return null
    }
}
