/*
 * Underlined clickable span that navigates from InstantPay along the action_instant_pay_to_sytaZo
 * action, passing no arguments.
 */
package app.debitcard.screen

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment

class SytaZoSpan(private val fragment: InstantPayFragment) : ClickableSpan() {

    override fun onClick(view: View) {
        val action = ActionOnlyNavDirections(R.id.action_instant_pay_to_sytaZo)
        fragment.navigateTo(action)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling, and then the underline is set on top of it.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
