/*
 * Same handling as OnRecipientsLoaded: when the event yields content, the view model either
 * updates rapid card account details or calls registerFsvPayCard.
 */
package app.virtualcard.activation

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

class OnRecipientsLoadedCopy internal constructor(private val fragment: VirtualCardActivationFragment) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        val success = event.contentIfNotHandled
        success?.let {
            // The first company flagged isPayCardAssociated picks the update branch; no such
            // company, or null companies, picks registration.
            val isPayCard =
                SessionState.companies?.firstOrNull { it.isPayCardAssociated }
            fragment.virtualCardActivationViewModel.run {
                if (isPayCard != null) {
                    updateRapidCardAccountDetails()
                } else {
                    registerFsvPayCard()
                }
            }
        }
    }
}
