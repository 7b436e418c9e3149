/*
 * Stores each edit as the view model's subtitle and re-runs both expiry validators. This text
 * serves as the year, and the stored title serves as the month.
 */
package app.accounts.listeners

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.accounts.AccountsFragment
import app.databinding.InputFormBinding

class AmountTextWatcher(val fragment: AccountsFragment, val binding: InputFormBinding) : TextWatcher {
    override fun afterTextChanged(search: Editable) {
        fragment.accountsViewModel.apply {
            subtitle.value = search.toString()
            // Validate
            fragment.validateExpYear(search.toString(), binding)
            // Reading title here keeps the month error in step when only this field changes,
            // matching what the title watcher does from its side.
            fragment.validateExpMonth(title.value.toString(), binding)
        }
    }
    override fun beforeTextChanged(
        charSequence: CharSequence,
        startFocus: Int,
        changeBreakoff: Int,
        reverseFocus: Int
    ) {

    }
    override fun onTextChanged(charSequence: CharSequence, startFocus: Int, changeBreakoff: Int, reverseFocus: Int) {


    }
}
