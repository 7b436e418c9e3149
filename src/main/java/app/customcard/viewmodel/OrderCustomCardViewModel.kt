/*
 * Holds the state for ordering a custom card: inputs read by OrderCustomCardAction, LiveData it
 * posts outcomes to, and a list of error texts it fills.
 */
package app.customcard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo

class OrderCustomCardViewModel(
    val gatewayRepository: GatewayRepository,
) : ViewModel() {
    var cardId: String? = null
    var designCode: String? = null
    var recipientCardInfo: RecipientCardInfo? = null

    val orderResult = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    var lastInput = ""
    /**
     * OrderCustomCardAction appends to this list on each successful reply and builds its fallback
     * error text from it.
     */
    val orderErrors = ArrayList<String>()
    val loading = MutableLiveData<Boolean>()
}
