/*
 * Holds the state for listing and choosing payees: the card and search inputs, the paged payee
 * list, the chosen payee, flags such as paperCheck and firstLoad, and LiveData events.
 * PayeeResponseHandler writes paperCheck, hasPayeeResults and errorDetails here and posts to
 * successEvent and errorMessage.
 */
package app.billpay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.screen.billpay.model.Payee

class ManagePayeeViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    lateinit var searchQuery: String
    lateinit var cardID: String
    lateinit var payeeList: LiveData<PagedList<Payee>>
    lateinit var selectedPayee: Payee

    var hasPayeeResults = false
    var hasStates = false
    val paymentResult = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val loading = MutableLiveData<Boolean>()
    val errorDetails = arrayListOf<String>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val closeEvent = MutableLiveData<Event<Unit>>()
    var paperCheck = true
    val totalAmount = MutableLiveData("0.00")
    var firstLoad = true

    /**
     * Rebuilds errorDetails in the order code, detail code, description; for example (1, 2, null)
     * gives ["1", "2"], because the description is added only when it is non-empty.
     */
    fun setErrorDetails(responseCode: Int, responseDetailCode: Int, responseDetailDescription: String?) {
        errorDetails.clear()
        errorDetails.add(responseCode.toString())
        errorDetails.add(responseDetailCode.toString())
        if (!responseDetailDescription.isNullOrEmpty()) errorDetails.add(responseDetailDescription)
    }
}
