/*
 * Underlined clickable span that opens the terms screen with the disclosure content held in the
 * fragment's view model.
 */
package syrolio.listeners

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belrarix.rapidpay.screen.syrolio.SyroLioFragment

class TermsSpan(private val fragment: SyroLioFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Both the disclosure value and its content must be non-null at tap time, or !! throws.
        fragment.navigateTo(SyroLioToTermsDirections(fragment.syroLioViewModel.disclosure.value!!.content!!))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }

}
