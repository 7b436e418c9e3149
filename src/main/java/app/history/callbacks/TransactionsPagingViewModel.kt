/*
 * Holds the filter, date and paging state for a paged transaction list. The constructor sets a
 * default window running from one month ago to now. applyFilters writes new bounds into
 * transactionsRequest and invalidates the current data source. HandleResponseFunction writes
 * hasNextPage and totalCount back here and signals transactionsLoaded or errorMessage.
 */
package app.history.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.history.model.RecipientTransaction
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TransactionsPagingViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    // Filters
    var searchQuery: String? = null
    var filterStatus: String? = null
    var minAmount: Int? = null
    var maxAmount: Int? = null
    var startDateText: String? = null
    var endDateText: String? = null
    var startDateMillis: Long? = null
    var endDateMillis: Long? = null
    var sortOrder: String? = null

    /**
     * This must be assigned before applyFilters runs, or that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transactionsRequest: TransactionsRequest


    val pageSize = 20
    val defaultSortField = "locationName"

    var hasNextPage = true

    // Observables
    val loadingState = MutableLiveData<Boolean>()
    val transactionsLoaded = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<String?>()
    var transactionPages: LiveData<PagedList<RecipientTransaction>>? = null
    var totalCount: Int? = null
    init {
        initDateRange()
    }

    fun formatDate(date: Date): String {
        // Produces a zero-padded month/day/four-digit year in the device locale.
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        return sdf.format(date)
    }

    fun applyFilters(start: String, end: String) {
        transactionsRequest.searchFrom = start
        transactionsRequest.searchTo = end
        // Trigger refresh
        transactionPages?.value?.dataSource?.invalidate()
    }

    fun initDateRange() {

        val calendar = Calendar.getInstance()

        val endMillis = calendar.timeInMillis
        endDateMillis = endMillis  // today
        // Calendar.add clamps the day, so the 31st becomes the 30th when the earlier month has 30
        // days.
        calendar.add(Calendar.MONTH, -1)
        startDateMillis = calendar.timeInMillis // one month before today

    }

}
