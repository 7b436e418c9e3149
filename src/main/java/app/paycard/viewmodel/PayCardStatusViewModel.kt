/*
 * Holds one-shot success and error events that a pay card status screen can observe.
 */
package app.paycard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class PayCardStatusViewModel(
    gatewayRepository: GatewayRepository

) : ViewModel() {

    val successEvent = MutableLiveData<Event<Unit>>()
    /**
     * The String carries the message to show.
     */
    val errorEvent = MutableLiveData<Event<String>>()
}
