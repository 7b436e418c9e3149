package rewards

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.CashBackFragment

class CashBackEventObserver(private val fragment: CashBackFragment) : (Event<Unit>) -> Unit {

    /**
     * Each event is acted on once. The selected offer, if any, is added to allOffers and then its
     * detail is shown.
     */
    override fun invoke(event: Event<Unit>) {
        event.contentIfNotHandled ?: return
        with(fragment) {
            cashBackViewModel.loading.value = false
            with(cashBackViewModel){
                selectedOffer?.let(allOffers::add)
                selectedOffer?.let { offer -> showOfferDetail(offer) }
            }
        }
    }
}
