/*
 * Clickable text span used by the on-demand pay observer: it underlines its text and, on tap,
 * navigates to SelleLia with the session's old company division key.
 */
package app.ondemand

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.NavDirections
import app.session.SessionState
import com.belrarix.rapidpay.screen.ondemand.OnDemandPayFragment

class SelleLiaSpan(val fragment: OnDemandPayFragment) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        val firstRun = SessionState.firstRun;
        val companyOld = SessionState.companyOld

        // The key travels as a string; with no old company or no division key it becomes the
        // literal "null", the same value the action uses by default.
        val key = companyOld?.divisionKey?.toString() ?: "null"

        val direction: NavDirections = ActionOnDemandPayToSelleLia(key)
        fragment.navigateTo(direction)
    }


}
