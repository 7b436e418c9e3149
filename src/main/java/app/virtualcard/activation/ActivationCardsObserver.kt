/*
 * Picks the next view model step once the card list event arrives: either set a primary account or
 * load account details.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment
import app.session.SessionState

internal class ActivationCardsObserver(private val fragment: VirtualCardActivationFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<*>
        // A loaded but empty card list means there is no recipient card yet
        val hasNoRecipientCards = when (val cardInfos = SessionState.cardInfos) {
            // A null list means the cards are not loaded yet, so it is treated like a non-empty
            // list and account details are loaded.
            null -> false
            else -> cardInfos.isEmpty()
        }
        when {
            hasNoRecipientCards -> fragment.virtualCardActivationViewModel.setPrimaryAccount()
            else -> fragment.virtualCardActivationViewModel.getAccountDetails()
        }
    }
}
