package app.history.nav

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.session.SessionState
import com.belrarix.rapidpay.screen.history.RecentTransactionsDetailsFragment

class OrganizationLinkSpan(private val fragment: RecentTransactionsDetailsFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // This throws when companies is non-null but has no company with the selected name. If
        // companies is null, the value becomes the text "null".
        val orgId:String = (SessionState.companies
                ?.filter { it.companyName == fragment.args.selectedOrganization.companyName }
                ?.get(0)?.divisionKey).toString()

        fragment.navigateTo(ActionRecentTransactionsToSellelia(orgId))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The underline is forced on after the default link styling, so the span still looks like
        // a link whatever the theme does.
        ds.isUnderlineText = true
    }
}
