/*
 * Holds what the redeemed-offers fetch reads and fills: card to query, rows, error texts, one-shot
 * events and the earned balance text.
 */
package app.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cashback.CashBack
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class RedeemedRewardsViewModel  (
    val gatewayRepository: GatewayRepository
) : ViewModel() {


    lateinit var cardId: String
    val offersEvent = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val errors = ArrayList<String>()

    val loadingState = MutableLiveData<Boolean>()
    val offerItems = ArrayList<CashBack>()
    /**
     * Starts at "$0.00" and is replaced with the formatted total earned after each 0/0 fetch.
     */
    val balance = MutableLiveData<String>("$0.00")
}
