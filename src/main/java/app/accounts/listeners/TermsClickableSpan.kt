/*
 * Makes a span of text clickable. A tap clears the view model's account type and its index, then
 * navigates to the terms screen with the selected card number as text. The span is drawn
 * underlined.
 */
package app.accounts.listeners

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belrarix.rapidpay.screen.accounts.AddAccountFragment

class TermsClickableSpan(private val fragment: AddAccountFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        with(fragment) {
            // Both values are cleared before the navigation event is sent.
            addAccountViewModel.accountTypeLiveData.value = null
            addAccountViewModel.accountTypeIndex.value = null
            sendEvent(ActionAddAccountToTermsandconditions(addAccountViewModel.selectedCardNumber.toString()))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
