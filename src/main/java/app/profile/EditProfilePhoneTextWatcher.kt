/*
 * Formats a phone field as (XXX) XXX-XXXX while digits are typed and undoes edits made anywhere
 * but the end. beforeTextChanged picks the path afterTextChanged takes by clearing the shared
 * textRef flag and saving the old text in previousText; both holders are passed in, so that state
 * lives with the creator. Each path detaches the watcher before setText so its own change does not
 * re-enter it.
 */
package app.profile

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.profile.EditProfileFragment
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

class EditProfilePhoneTextWatcher(
    private val editText: TextInputEditText,
    private val fragment: EditProfileFragment,
    private val textRef: Ref.BooleanRef,
    private val previousText: Ref.ObjectRef<String>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // A cursor before the end marks a mid-text edit, so the old text is saved and the flag
        // cleared for it to be restored afterwards.
        if (editText.text.toString().length > editText.selectionStart) {
            editText.setSelection(editText.text.toString().length)
            previousText.element = editText.text.toString()
            textRef.element = false
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (textRef.element) {
            // Whitespace, parentheses and hyphens are stripped; any other character stays.
            var s = if (s != null) Pattern.compile("[\\s()\\-]*")
                .matcher(s)
                .replaceAll("") else ""
            editText.removeTextChangedListener(this)
            fragment.editProfileViewModel
            val stringBuilder = StringBuilder()
            // formats the digits as (XXX) XXX-XXXX while typing
            when {
                // For example "5551234567" becomes "(555) 123-4567"; digits past ten are kept, so
                // "555123456789" gives "(555) 123-456789".
                s.length > 6 -> {
                    stringBuilder.append(
                        "(${s.subSequence(0, 3)}) ${
                            s.subSequence(
                                3,
                                6
                            )
                        }-" +
                                s.subSequence(
                                    6,
                                    s.length
                                )
                    )
                    s = stringBuilder.toString()
                }
                // Four to six digits, e.g. "5551", give "(555) 1"; three or fewer stay
                // unformatted.
                s.length > 3 -> {
                    stringBuilder.append(
                        "(${s.subSequence(0, 3)}) ${
                            s.subSequence(
                                3,
                                s.length
                            )
                        }"
                    )
                    s = stringBuilder.toString()
                }
            }
            editText.setText(s)
            editText.setSelection(editText.text!!.length)
            editText.addTextChangedListener(this)
        } else {
            editText.removeTextChangedListener(this)
            // Puts back the saved text and re-arms the flag so the next edit formats again.
            editText.setText(previousText.element)
            editText.addTextChangedListener(this)
            editText.setSelection(editText.text.toString().length)
            textRef.element = true
        }
    }

}
