/*
 * Holds the home screen's state for its fragments: pager providers with their titles, observable
 * states, messages and loading flags, plus constants loaded elsewhere. findOnDemandId and
 * findPayCardId look up a ConstantType's value among constants and return that pair's key. When
 * constants is still empty or has no match, they fall back to the id built into ConstantType.
 */
package app.home.coroutines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feature.ConstantType
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.constant.ConstantKeyValuePair
import pager.FragmentProvider

class HomeViewModel (val repository: GatewayRepository) : ViewModel() {
    val items:ArrayList<FragmentProvider> = ArrayList<FragmentProvider>()
    val names:ArrayList<String> = ArrayList<String>()
    val states = MutableLiveData<List<State>>()
    var initialLoad = true
    val messages = MutableLiveData<Event<Unit>>()
    val loading = MutableLiveData<Boolean>()
    var constants: List<ConstantKeyValuePair> = emptyList()


    fun findOnDemandId(): Int {
        return constants.firstOrNull{ it.value == ConstantType.OnDemand.value }?.key ?: ConstantType.OnDemand.id
    }

    fun findPayCardId(): Int {
        return constants.firstOrNull{ it.value == ConstantType.PayCard.value }?.key ?: ConstantType.PayCard.id
    }
}
