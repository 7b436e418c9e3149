/*
 * Underlined clickable span that, when tapped, sets the fragment view model's loading and
 * showTempPwdMessage flags and then calls forgotPassword.
 */
package app.resetpwd

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belrarix.rapidpay.screen.telsarel.TelsaRelFragment

class TelsaRelLinkSpan(private val fragment: TelsaRelFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Both flags are set before forgotPassword runs, so they already hold when that call
        // starts.
        fragment.telsaRelViewModel.loading.value = true
        fragment.telsaRelViewModel.showTempPwdMessage = true
        fragment.telsaRelViewModel.forgotPassword()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
