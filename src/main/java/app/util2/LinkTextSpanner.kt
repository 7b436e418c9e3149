/*
 * Turns a character range of a TextView's existing text into a clickable, styled link that calls
 * the supplied action. One ClickableSpan instance is created per spanner and reused by every
 * applyLinkSpan call.
 */
package app.util2

import android.content.Context
import android.text.Spanned
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView

internal class LinkTextSpanner(
    private val context: Context?,
    private val underlineText: Boolean,
    private val action: () -> Unit
) {
    private val span: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The super call sets the link colour and underline, and this line then overrides only
            // the underline with the constructor flag.
            ds.isUnderlineText = underlineText
        }
    }

    fun applyLinkSpan(view: TextView, start: Int, end: Int, style: Int) {
        val text = SpannableString(view.text)
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(
            TextAppearanceSpan(context, style),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setText(text, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // onClick would never fire.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
