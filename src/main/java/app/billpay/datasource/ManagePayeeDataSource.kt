/*
 * Feeds the paging library the payee search results, 20 payees per load. Each load runs on an IO
 * coroutine. It writes the page offsets into the SearchPayeeRequest it was given and calls
 * searchPayees while holding a companion-level mutex, so build and send are serialized across
 * every instance. It then sorts that page by payee name and maps it to screen Payee objects. Only
 * forward paging is supported, and handleResponse receives every response after the callback step.
 */
package app.billpay.datasource

import androidx.paging.PageKeyedDataSource

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeResponse
import com.belrarix.rapidpay.screen.billpay.model.Payee
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.Payee as GatewayPayee

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ManagePayeeDataSource(
    private val repository: GatewayRepository, private val request: SearchPayeeRequest,
    private val handleResponse: (success: Boolean, response: SearchPayeeResponse) -> Unit
) : PageKeyedDataSource<Int, Payee>() {

    private val initialPage: Int = 1
    private val pageSize = 20
    private val payees: ArrayList<Payee> = ArrayList()

    /**
     * Keeps gateway order; a null id, nickname or account id becomes an empty string, null flags
     * become false, and payeeName passes through unchanged.
     */
    private fun convertPayees(list: List<GatewayPayee>): ArrayList<Payee> {
        val payeesList = ArrayList<Payee>()
        list.forEach {
            payeesList.add(Payee(
                payeeId = it.payeeId ?: "",
                nickName =  it.nickName ?: "",
                accountId = it.accountId ?: "",
                payeeName =  it.payeeName,
                paperCheckPayee =  it.paperCheckPayee ?: false,
                recurringPaymentPlanSetup = it.recurringPaymentPlanSetup ?: false
            ))
        }
        return payeesList
    }

    /**
     * Rewrites the request in place and returns that same object, so callers hold requestMutex
     * around it. Page 1 gives startResult 0; page 2 gives (2 - 1) * 20 = 20, raised to 21 by the
     * extra one added after the first page; maxResults is always 20.
     */
    private fun buildRequest(pageNumber: Int): SearchPayeeRequest {
        val size = pageSize
        val offset = (pageNumber - 1) * size
        request.startResult = offset
        if (pageNumber !== initialPage) {
            request.startResult = request.startResult!! + 1
        }
        request.maxResults = size
        return request
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Payee>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = requestMutex.withLock {
                val request = buildRequest(initialPage)
                repository.searchPayees(request)
            }
            // Sorting is per page, so names are ordered within a page but not across pages;
            // missing data yields an empty page.
            val payees =
                response.data?.payee?.sortedBy { it.payeeName } ?: ArrayList<GatewayPayee>()
            val list = convertPayees(payees)
            // The page is delivered only when the HTTP call, the response code and the detail code
            // all succeed. On any other outcome paging gets an empty list that ends there.
            if (response.isSuccessful && response.responseCode == 0 && response.responseDetailCode == 0) {
                callback.onResult(list, null, initialPage)
            } else {
                callback.onResult(arrayListOf(), null, null)
            }
            handleResponse(true, response)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Payee>) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = requestMutex.withLock {
                // params.key is the last page loaded, starting at 1 from loadInitial, so the first
                // call here fetches page 2 and returns 2 as the next key.
                val request = buildRequest(params.key + 1)
                repository.searchPayees(request)
            }
            val payees =
                response.data?.payee?.sortedBy { it.payeeName } ?: ArrayList<GatewayPayee>()
            val list = convertPayees(payees)
            if (response.isSuccessful) {
                when (response.responseCode) {
                    0 -> {
                        when (response.responseDetailCode) {
                            0 -> {
                                val nextKey = params.key + 1
                                callback.onResult(list, nextKey)
                            }
                        }
                    }
                }
            }
            // Runs even when the callback got nothing; the flag is false here and true from
            // loadInitial.
            handleResponse(false, response)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Payee>) {}

    companion object {
        private val requestMutex = Mutex()
    }
}
