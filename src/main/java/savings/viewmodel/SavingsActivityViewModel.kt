/*
 * Holds the state for a savings screen: the card to query, the one-shot completion and error
 * events, and LiveData for the balance and last update. It also keeps the transaction list and the
 * currency, both of which getSavingsTransactions fills on success.
 */
package savings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsHistory

class SavingsActivityViewModel(val repository: GatewayRepository) : ViewModel() {
    /**
     * Must be set before getSavingsTransactions runs, because reading a lateinit property that is
     * still unset throws.
     */
    lateinit var selectedCardId: String

    val completedEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()

    val errors = ArrayList<String>()

    val lastUpdated = MutableLiveData<String>()
    val balance = MutableLiveData("$0.00")
    var transactions = ArrayList<SavingsHistory>()
    var transactionRef : String? = null

    var initialLoad = true
    var pendingAmount: String? = null
    var currentFilter: String? = null
}
