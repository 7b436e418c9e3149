/*
 * Makes a clickable text span that triggers the back action of the fragment's activity, and draws
 * its text underlined on top of the default link style.
 */
package app.melmetix.listeners

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belrarix.rapidpay.screen.kioskrecipientenroll.AuthenticationFragment

class BackNavigationSpan(
    private val fragment: AuthenticationFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.requireActivity().onBackPressed()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
