/*
 * Pages biller search results into Payee lists for the Android paging library. loadInitial and
 * loadAfter each launch an IO coroutine, return early while the shared searchQuery has fewer than
 * 3 characters, then build and send a request while holding a companion-level Mutex. Each maps the
 * returned directories to Payees and passes the raw response to handleResponse, with true for the
 * first page and false for later ones. buildSearchRequest mutates the single injected
 * BillerSearchRequest. loadBefore is empty, so paging only moves forward.
 */
package app.billpay.datasource

import androidx.paging.PageKeyedDataSource
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerDirectory
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchDirectory
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchResponse
import com.belrarix.rapidpay.screen.billpay.model.Payee
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BillerDataSource(private val repository: GatewayRepository,
  private val request: BillerSearchRequest, private val handleResponse: (Boolean, BillerSearchResponse) -> Unit): PageKeyedDataSource<Int, Payee>() {
   private val lock = SearchLock()
   private val initialPage = 1 // first page is always page 1
   /**
    * Twenty results per request; buildSearchRequest uses it to turn a page number into a start
    * offset.
    */
   private val pageSize = 20
   override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Payee>) {
      CoroutineScope(Dispatchers.IO).launch {
         // searches run only once the query has at least 3 characters
         if(searchQuery.length < 3) return@launch
         // The mutex lives in the companion, so it is shared by all instances. Building the
         // request mutates the one injected request object, and holding the lock through the
         // network call stops another load from rewriting it mid-send.
         val response = requestMutex.withLock {
            val request = buildSearchRequest(initialPage)
            repository.searchBillers(request)
         }
         val billers = response.data?.billerDirectory ?: arrayListOf()
         val payees = billers.toPayees()
         // Results are delivered only when HTTP and both response codes are 0; otherwise the
         // list ends empty and the failure reaches the caller through handleResponse.
         if (response.isSuccessful && response.responseCode == 0 && response.responseDetailCode == 0) {
            callback.onResult(payees, null, initialPage)
         } else {
            callback.onResult(arrayListOf(), null, null)
         }
         // Called whether or not the search succeeded; true marks the initial load.
         handleResponse(true, response)
      }
   }
   override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Payee>) {
   }
   override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Payee>) {
      CoroutineScope(Dispatchers.IO).launch {
         if(searchQuery.length < 3) return@launch
         val response = requestMutex.withLock {
            // The initial page key is 1, so the first loadAfter asks for page 2 and passes on key
            // 2 for the next load.
            val request = buildSearchRequest(params.key + 1)
            repository.searchBillers(request)
         }
         val billers = response.data?.billerDirectory ?: arrayListOf()
         val payees = billers.toPayees()
         // On failure the callback gets no result, and only handleResponse sees the response.
         if (response.isSuccessful && response.responseCode == 0 && response.responseDetailCode == 0) {
            callback.onResult(payees, params.key + 1)
         }
         handleResponse(false, response)
      }
   }
   private fun List<BillerSearchDirectory>.toPayees() = arrayListOf<Payee>().apply {
      for (directory in this@toPayees) {
         // A missing payeeId becomes an empty string.
         add(Payee(directory.payeeId ?: "", payeeName = directory.name))
      }
   }
   private fun buildSearchRequest(page: Int): BillerSearchRequest {
      val directory = BillerDirectory().apply { name = searchQuery }
      // With a page size of 20, page 1 starts at 0. Page 2 gets 20, raised to 21 by the next line,
      // and page 3 gets 41.
      request.startResult = (page - 1) * pageSize
      if(page != initialPage) request.startResult = request.startResult!! + 1
      request.maxResults = pageSize
      request.billerDirectory = directory
      return request
   }
   companion object {
      /**
       * Shared by every instance; both loads read it, and buildSearchRequest copies it into the
       * biller name filter.
       */
      var searchQuery = ""
      private val requestMutex = Mutex()
   }
   class SearchLock
}
