/*
 * A clickable text span that navigates with AddMissedAccountsDirections built from the currently
 * selected type, and draws itself underlined.
 */
package app.accounts.listeners

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belrarix.rapidpay.screen.accounts.AccountsFragment

class ClickableFragmentSpan(val fragment: AccountsFragment) : ClickableSpan() {
	override fun onClick(widget: View) {
		// selectedType is stringified, so an unset value passes the text "null".
		fragment.navigateTo(AddMissedAccountsDirections(fragment.accountsViewModel.selectedType.value.toString(), false, false))
	}
	
	override fun updateDrawState(ds: TextPaint) {
		// Keeps ClickableSpan's default link colouring before the underline flag is applied.
		super.updateDrawState(ds)
		ds.isUnderlineText = true
	}
}
