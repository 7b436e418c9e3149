/*
 * Loads card transactions page by page for the Android Paging library as a PageKeyedDataSource.
 * Each load writes a paging block into the shared request and calls the gateway on the IO
 * dispatcher. From the response it picks either the posted or the pending history, according to
 * showPosted, and sorts it by date. It then hands the list to the paging callback and reports the
 * whole response to onResponse, along with a first-load flag and a success flag. loadInitial asks
 * for page 1, and each loadAfter asks for the page after its key.
 */
package paycard.transactions

import androidx.paging.PageKeyedDataSource

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.ActivityPeriod
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.Pagination
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.Paging
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse
import com.belrarix.rapidpay.screen.paycard.viewmodel.CardActivityViewModel
import com.belrarix.rapidpay.screen.paycard.TransactionDateComparator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util2.AppConstants.AppUtils as DateUtils

class TransactionPageSource(private val payCardTransactionRequest: PayCardTransactionRequest,
                            private val gatewayRepository: GatewayRepository, private val filterByPeriod: Boolean,
                            private val onResponse: (PayCardTransactionResponse, Boolean, Boolean) -> Unit) :
        PageKeyedDataSource<Int, CardTransactionHistory>() {
    /**
     * Passed as the next key after the first page, so the first loadAfter requests page 2.
     */
    private val initialPage = 1
    /**
     * Set before each request but read only when a response arrives, so it holds the value set by
     * the load that ran most recently.
     */
    private var isInitialLoad = false
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CardTransactionHistory>) {
        isInitialLoad = true
        val paging = Paging()
        val pageNumber = Pagination()
        pageNumber.pageNumber = initialPage
        pageNumber.pageSize = 20
        pageNumber.resetSortOrder()
        // Posted and pending share one Pagination instance, so both ask for the same page number
        // and a size of 20.
        paging.posted = pageNumber
        paging.pending = pageNumber
        // The request is a constructor field reused by every load, so this replaces the paging
        // left by the previous call.
        payCardTransactionRequest.paging = paging
        // The period is set only when this source filters by period and the view model's date
        // filter is off; otherwise activityPeriod keeps whatever the request already held.
        if(filterByPeriod && !CardActivityViewModel.dateFilterEnabled) {
            val activityPeriod = ActivityPeriod()
            activityPeriod.monthAndYear = DateUtils.getMonthYearLabel(CardActivityViewModel.pageSize)
            payCardTransactionRequest.activityPeriod = activityPeriod
        }
        // The gateway call and both callbacks run inside this IO coroutine, not on the caller's
        // thread.
        CoroutineScope(Dispatchers.IO).launch { gatewayRepository.getPayCardTransaction(payCardTransactionRequest)
                .also { when(it.isSuccessful) {
                    true -> {
                        // showPosted is read when the response arrives, not when the load starts.
                        val activities = if(showPosted) it?.data?.postedActivities?.cardTransactionHistory
                        else it?.data?.pendingActivities?.cardTransactionHistory
                        // If the chosen list is null, the paging callback is skipped while
                        // onResponse still reports success.
                        activities?.distinctActivities()
                                ?.also { callback.onResult(it, null, initialPage) }
                        onResponse(it, isInitialLoad, true)
                    }
                    else -> onResponse(it, isInitialLoad, false)
                }
        }
    }}
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CardTransactionHistory>) {}
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CardTransactionHistory>) {
        isInitialLoad = false
        val paging = Paging()
        val pageNumber = Pagination()
        // For example, key 1 requests page 2.
        pageNumber.pageNumber = params.key + 1
        pageNumber.pageSize = 20
        pageNumber.resetSortOrder()
        paging.posted = pageNumber
        paging.pending = pageNumber
        payCardTransactionRequest.paging = paging
        CoroutineScope(Dispatchers.IO).launch { gatewayRepository.getPayCardTransaction(payCardTransactionRequest)
                .also { when(it.isSuccessful) {
                    true -> {
                        val results = (if(showPosted) it?.data?.postedActivities?.cardTransactionHistory
                        else it?.data?.pendingActivities?.cardTransactionHistory)
                        results?.distinctActivities()
                                ?.also { callback.onResult(it, params.key + 1) }
                        onResponse(it, isInitialLoad, true)
                    }
                    else -> onResponse(it, isInitialLoad, false)
                }
        }
    }}
    companion object {
        // Chooses posted activities over pending ones when reading a response.
        var showPosted = true
        val combinedActivities: MutableList<CardTransactionHistory> = mutableListOf()
        // Orders the list with ActivityDistinctKey; null or empty lists are returned unchanged.
        fun List<CardTransactionHistory>?.distinctActivities(): List<CardTransactionHistory>? {
            if(this.isNullOrEmpty()) return this
            // sortedWith returns a new list and keeps every entry, so 5 items in give 5 sorted
            // items out.
            return this.sortedWith(TransactionDateComparator())
        }
    }
}
