/*
 * When the event yields content, refreshes rapid card account details if any session company has a
 * pay card associated, and otherwise calls registerFsvPayCard.
 */
package app.virtualcard.activation

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

class OnRecipientsLoaded internal constructor(private val fragment: VirtualCardActivationFragment) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        val success = event.contentIfNotHandled
        success?.let {
            // A null companies list also yields null here, so it takes the registration branch.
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
