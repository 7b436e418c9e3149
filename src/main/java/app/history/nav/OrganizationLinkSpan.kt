package app.history.nav

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.session.SessionState
import com.belrarix.rapidpay.screen.history.RecentTransactionsDetailsFragment

class OrganizationLinkSpan(private val fragment: RecentTransactionsDetailsFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // When companies is null or has no company with the selected name, the value becomes the
        // text "null", which the next screen reads as the selected company.
        val orgId:String = (SessionState.companies
                ?.firstOrNull { it.companyName == fragment.args.selectedOrganization.companyName }
                ?.divisionKey).toString()

        fragment.navigateTo(ActionRecentTransactionsToSellelia(orgId))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The underline is forced on after the default link styling, so the span still looks like
        // a link whatever the theme does.
        ds.isUnderlineText = true
    }
}
