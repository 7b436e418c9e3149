/*
 * Loads cash entries for one division key from the gateway on viewModelScope. On success it stores
 * them in selleLia and signals selleLiaLoaded; otherwise it posts the error message.
 */
package screen.claimcodes.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.sellelia.CashSelleLia
import kotlinx.coroutines.launch

class SelleLiaViewModel(val gatewayRepository: GatewayRepository) : ViewModel(){

    var selleLia: List<CashSelleLia>? = null

    val selleLiaLoaded = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    var selectedIndex : Int? = null

    fun getSelleLiaDetails(divisionKey: Int) {

        // viewModelScope cancels this launch when the ViewModel is cleared, so no result is set
        // after that.
        viewModelScope.launch {
            val response = gatewayRepository.getSelleLia(divisionKey)
            if (response.isSuccessful) {
                // The list is replaced before the event fires, so observers of selleLiaLoaded read
                // the new list.
                selleLia = response.cashSelleLia
                selleLiaLoaded.value = Event(Unit)
            } else {
                errorMessage.value = Event(response.errorMessage!!)
            }
        }
    }
}
