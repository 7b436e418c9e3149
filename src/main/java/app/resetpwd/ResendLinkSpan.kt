/*
 * Underlined clickable span that, when tapped, marks the reset screen's view model as loading and
 * asks it to resend the forgotten-password request.
 */
package app.resetpwd

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belrarix.rapidpay.screen.telsarel.TelsaRelFragment

class ResendLinkSpan(private val fragment : TelsaRelFragment) : ClickableSpan() {
  override fun onClick(widget: View) {
    val viewModel = this.fragment.telsaRelViewModel
    viewModel.loading.value = true
    // Set before forgotPassword so that ResetPwdObserver shows the temporary password dialog when
    // the result arrives.
    viewModel.showTempPwdMessage = true
    viewModel.forgotPassword()
  }

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.isUnderlineText = true
  }
}
