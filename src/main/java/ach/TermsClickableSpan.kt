/*
 * Underlined clickable text in the ACH screen that opens the terms with the selected disclosure's
 * content, or with an empty string if none is selected.
 */
package ach

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belrarix.rapidpay.screen.ach.AchFragment

class TermsClickableSpan(val fragment: AchFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.navigateTo(ActionAchToTerms(fragment.achViewModel.selectedDisclosure.value?.content ?: ""))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }

}
