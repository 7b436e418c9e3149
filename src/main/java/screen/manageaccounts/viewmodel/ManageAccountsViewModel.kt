package screen.manageaccounts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Each outcome is wrapped in Event so a result is consumed once, not replayed on re-observe.
 */
class ManageAccountsViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    val accountDeleted = MutableLiveData<Event<Unit>>()
    val deleteAccountError = MutableLiveData<Event<String>>()
    val detailsUpdated = MutableLiveData<Event<Unit>>()
    val detailsError = MutableLiveData<Event<String>>()
}
