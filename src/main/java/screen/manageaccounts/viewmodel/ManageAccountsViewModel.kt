/*
 * Holds the manage-accounts screen's state as two pairs of event LiveData, a success and an error
 * for deletion and the same for the detail refresh. deleteAccount launches the delete coroutine,
 * and a successful delete then triggers the refresh that feeds the second pair.
 */
package screen.manageaccounts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.data.repository.gateway.account.DeleteAccountRequest
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class ManageAccountsViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    val accountDeleted = MutableLiveData<Event<Unit>>()
    val deleteAccountError = MutableLiveData<Event<String>>()
    val detailsUpdated = MutableLiveData<Event<Unit>>()
    val detailsError = MutableLiveData<Event<String>>()

    /** Deletes the account; accountDeleted or deleteAccountError carries the result. */
    fun deleteAccount(request: DeleteAccountRequest) = viewModelScope.launch { deleteAccountCoroutine(request) }
}
