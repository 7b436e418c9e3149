/*
 * Copies each edit of one search field into the view model and then revalidates the search. The
 * field is identified only by its hint: a hint equal to the city string stores the text as city,
 * while any other or missing hint stores it as zipCode.
 */
package app.galberix

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.galberix.GalbeRixFragment

class LocationTextWatcher(
  private val textInput: TextInputEditText,
  private val fragment: GalbeRixFragment
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    // not implemented
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    if (textInput.getHint() != null && textInput.getHint().toString() == fragment.getResources()
        .getString(R.string.city)
    ) {
      fragment.galbeRixViewModel.city = s?.toString()
    } else {
      fragment.galbeRixViewModel.zipCode = s?.toString()
    }
    fragment.galbeRixViewModel.validateSearch()
  }

  override fun afterTextChanged(s: Editable?) {
    // not implemented
  }

}
