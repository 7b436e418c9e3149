/*
 * Mirrors each edit of the form field into the view model's title, then re-runs both expiry
 * validators so the field pair is rechecked together.
 */
package app.accounts.listeners

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.accounts.AccountsFragment
import app.databinding.InputFormBinding

class AccountNumberWatcher(val fragment: AccountsFragment, val binding: InputFormBinding) : TextWatcher {
	override fun afterTextChanged(search: Editable) {
		fragment.accountsViewModel.apply {
			// Validate
			title.value = search.toString()
			// The year check reads the stored subtitle, so typing in this field also refreshes the
			// other field's error state.
			fragment.validateExpYear(subtitle.value.toString(), binding)
			fragment.validateExpMonth(search.toString(), binding)
		}
	}
	
	override fun beforeTextChanged(charSequence: CharSequence, startFocus: Int, changeBreakoff: Int, reverseFocus: Int) {
	
	}
	
	override fun onTextChanged(charSequence: CharSequence, startFocus: Int, changeBreakoff: Int, reverseFocus: Int) {
	}
}
