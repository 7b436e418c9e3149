package app.welvevio

import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.screen.welvevio.WelveVioFragment
import home.navigation.HomeToRecentTransactionsDetailsDirections

/**
 * Navigates to the recent transaction details of the current company,
 * or of an empty company when none is set.
 */
class WelveVioNavigationAction(private val fragment: WelveVioFragment) : () -> Unit {
    /**
     * With no company in the session an empty RecipientCompany is passed, so navigation always
     * happens.
     */
    override fun invoke() {
        fragment.navigateTo(
            HomeToRecentTransactionsDetailsDirections(
                SessionState.companyOld ?: RecipientCompany()
            )
        )
    }
}
