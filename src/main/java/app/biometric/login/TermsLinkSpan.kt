/*
 * Clickable link in the biometric login text that opens the biometric terms screen through the
 * fragment's navigateTo.
 */
package app.biometric.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.biometriclogin.BiometricLoginFragment

class TermsLinkSpan(private val fragment: BiometricLoginFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val navBiometricTerms: NavDirections =
            ActionOnlyNavDirections(R.id.action_biometricLogin_to_biometricTerms)
        fragment.navigateTo(navBiometricTerms)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Cleared after super, so the text keeps the default link colour but loses the underline.
        ds.isUnderlineText = false
    }
}
