package app.billpay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import app.billpay.datasource.BillerDataSourceFactory
import app.billpay.datasource.BillerDataSource
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.screen.billpay.model.Payee

/**
 * Holds biller search state; errorMessages is appended to by BillerSearchResponseHandler.
 */
class BillerSearchViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    var query: String? = null
    var payees: LiveData<PagedList<Payee>>? = null
    var searchSource: BillerDataSourceFactory? = null
    var hasResults = false
    var pendingReload = false
    var isEnabled = false
    val searchDone = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    /**
     * Mutable list shared with the response handler, which adds to it on every successful
     * response.
     */
    val errorMessages = ArrayList<String>()
    var isActive = true
    /**
     * Starts true and is overwritten by the first argument of each search callback.
     */
    var isResultShown = true
    var lastQuery = ""

    // Starts a new search: the shared query is set and the current data source invalidated, so the
    // paged list reloads from the first page.
    fun searchPayees(name: String) {
        BillerDataSource.searchQuery = name
        searchSource?.dataSourceLiveData?.value?.invalidate()
    }
}
