/*
 * Runs on every offer event, handled or not. It clears loading, refreshes the offers and passes
 * offerCount to the listener when it is not null.
 */
package rewards

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.CashBackFragment

class CashBackOfferObserver(private val fragment: CashBackFragment) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        with(fragment.cashBackViewModel) {
            loading.value = false
            fragment.refreshOffers()
            offerCount?.let(fragment.listener::updateClaimedCount)
        }
    }
}
