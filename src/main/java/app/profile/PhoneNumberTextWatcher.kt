/*
 * Formats a phone field as the user types: it strips separators and writes the digits back as
 * "(xxx) xxx-xxxx". The two Ref objects are shared with the caller. When the cursor is not at the
 * end, beforeTextChanged saves the current text and clears the flag. afterTextChanged then puts
 * the saved text back, so edits in the middle of the text are undone and only edits at the end are
 * kept.
 */
package app.profile

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.profile.AddProfileFragment
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class PhoneNumberTextWatcher(
  private val input: TextInputEditText,
  private val fragment: AddProfileFragment,
  private val isFormatting: Ref.BooleanRef,
  private val originalText: Ref.ObjectRef<String>,
):TextWatcher {

  override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
      // A cursor before the end means the user is editing in the middle; the text is saved so that
      // afterTextChanged can restore it.
      if (input.text.toString().length > input.selectionStart) {
        input.setSelection(input.text.toString().length)
        originalText.element = input.text.toString()
        isFormatting.element = false
      }
  }

  override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(editable: Editable?) {
    if (isFormatting.element) {
      // Strip spaces, parentheses and dashes from the text box.
      var phoneNumber = ""
      if (editable != null) {
        val pattern = Pattern.compile("[\\s()\\-]*")
        val matcher = pattern.matcher(editable)
        phoneNumber = matcher.replaceAll("")
      }
      // The listener is removed before setText because setText would call this watcher again and
      // the formatting would repeat endlessly.
      input.removeTextChangedListener(this)
      // Fails early if the view model is not initialized yet.
      fragment.addProfileViewModel
      val sb = StringBuilder()
      // For example, "5551234567" becomes "(555) 123-4567", "5551" becomes "(555) 1", and "555"
      // stays as it is. Any digits after the tenth stay in the last group.
      phoneNumber = if (phoneNumber.length > 6) {
        sb.append(
            "(" + phoneNumber.subSequence(0, 3) + ") " + phoneNumber.subSequence(3, 6) + "-"
                + phoneNumber.subSequence(6, phoneNumber.length)
        )
        sb.toString()
      } else if (phoneNumber.length > 3) {
        sb.append("(" + phoneNumber.subSequence(0, 3) + ") " + phoneNumber.subSequence(3, phoneNumber.length))
        sb.toString()
      } else {
        phoneNumber
      }
      input.setText(phoneNumber)
      input.setSelection(input.text!!.length)
      input.addTextChangedListener(this)
    } else {
      // This is the restore path: the saved text goes back in, the cursor moves to the end, and
      // formatting is switched back on for the next edit.
      input.removeTextChangedListener(this)
      input.setText(originalText.element)
      input.addTextChangedListener(this)
      input.setSelection(input.text.toString().length)
      isFormatting.element = true
    }
  }
}
