/*
 * Formats the SSN field with dashes as the user types and copies the digits into the view model's
 * `address`. It shares a formatting flag and a saved-text holder with the caller. As in the phone
 * watcher, an edit made with the cursor before the end is undone: the saved text is restored in
 * afterTextChanged and formatting is then switched back on.
 */
package app.profile

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.screen.profile.AddProfileFragment
import app.util2.AppConstants.AppUtils
import kotlin.jvm.internal.Ref

class SsnTextWatcher(
  private val input: TextInputEditText,
  private val fragment: AddProfileFragment,
  private val isFormatting: Ref.BooleanRef,
  private val originalText: Ref.ObjectRef<String?>,
):TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      if (input.text.toString().length > input.selectionStart) {
        input.setSelection(input.text.toString().length)
        originalText.element = input.text.toString()
        isFormatting.element = false
      }
    }

    override fun afterTextChanged(s: Editable) {
      if (isFormatting.element) {
        input.removeTextChangedListener(this)
        // Existing dashes are removed first, so formatDashed always works on text without dashes
        // and never doubles them.
        val formattedText = AppUtils.formatDashed(s.toString().replace("-",""))
        input.setText(formattedText)
        // Text that contains "*" is the masked form, so it is not copied into `address`.
        if (!formattedText.contains("*")) fragment.addProfileViewModel.address.value = formattedText.replace("\\D".toRegex(),"")
        input.setSelection(input.text.toString().length)
        input.addTextChangedListener(this)
        // Validation runs on `ssn`, not on the text just formatted, and only after the listener is
        // added again.
        fragment.addProfileViewModel.validateSsn(fragment.addProfileViewModel.ssn.value ?: "")
      } else {
        // The listener is off during setText, so restoring the saved text does not start another
        // round of formatting.
        input.removeTextChangedListener(this)
        input.setText(originalText.element)
        input.addTextChangedListener(this)
        input.setSelection(input.text.toString().length)
        isFormatting.element = true
      }
    }
  }
