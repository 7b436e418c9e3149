/*
 * Holds what getCbrOffers reads and fills for the expired list: the card to query, rows, collected
 * error texts and one-shot events.
 */
package app.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cashback.CashBack
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class ExpiredRewardsViewModel  (
    val gatewayRepository: GatewayRepository
) : ViewModel() {


    lateinit var cardId: String
    val offersEvent = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val errors = ArrayList<String>()

    val loadingState = MutableLiveData<Boolean>()
    /**
     * A plain list, so observers learn of new rows only through offersEvent.
     */
    val offerItems = ArrayList<CashBack>()
}
