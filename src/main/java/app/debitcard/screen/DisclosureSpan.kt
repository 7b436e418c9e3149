/*
 * Underlined clickable span that opens the terms screen, passing the content of the view model's
 * current disclosure.
 */
package app.debitcard.screen

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belrarix.rapidpay.core.data.model.Disclosure
import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment

class DisclosureSpan(private val fragment: InstantPayFragment) : ClickableSpan() {

    override fun onClick(view: View) {
        // The disclosure and its content must both be non-null at click time, or the !! throws.
        val disclosure: Disclosure = fragment.instantPayViewModel.disclosure.value!!
        val action = ActionInstantPayToTerms(disclosure.content!!)
        fragment.navigateTo(action)
    }


    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
