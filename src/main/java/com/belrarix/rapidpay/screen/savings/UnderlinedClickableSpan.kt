package com.belrarix.rapidpay.screen.savings

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** Utility Link Colored and Underlined */
class UnderlinedClickableSpan : ClickableSpan() {

    /**
     * Left empty, so the span only styles the text. Taps are handled by the view's own click
     * listener.
     */
    override fun onClick(widget: View) {
        // There is no click action here
    }

    //This is what actually makes the Link text underlined based on standard Android style rule
    override fun updateDrawState(ds: TextPaint) {
        // super applies the link color. The underline is then forced on top of it.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
