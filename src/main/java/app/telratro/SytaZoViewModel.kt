package app.telratro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Disclosure
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * State of the paycard registration screen; the Get*Action classes fill it and post its events.
 */
class SytaZoViewModel(val repository: GatewayRepository) : ViewModel() {

    val messageEvent = MutableLiveData<Event<String>>()
    val finishEvent = MutableLiveData<Event<Unit>>()
    val navigateEvent = MutableLiveData<Event<Unit>>()
    val toastEvent = MutableLiveData<Event<String>>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val showMessage = MutableLiveData<Event<String>>()
    val states = MutableLiveData<List<State>?>()
    val disclosure = MutableLiveData<Disclosure>()

    var companyCode: Int? = null
    var divisionKey: Int? = null

    /**
     * 0 until an account is registered; the dialog then returns home instead of to the accounts.
     */
    var accountId = 0
}
