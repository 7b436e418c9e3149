/*
 * Copies edits from a city or ZIP field into the view model and checks the search again after
 * every change.
 */
package app.atm.listener

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.atm.AtmFragment

class LocationTextWatcher(private val textField: TextInputEditText,private val fragment: AtmFragment) : TextWatcher {
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // The field is recognised by its hint. Any other hint, including a null one, writes
        // zipCode instead of city.
        if (textField.hint?.toString() == fragment.resources.getString(R.string.city)) {
            fragment.atmViewModel.city = text?.toString()
        } else {
            fragment.atmViewModel.zipCode = text?.toString()
        }
        // Runs on every keystroke, so search validity always reflects the latest text.
        fragment.atmViewModel.validateSearch()
    }
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {}
}
