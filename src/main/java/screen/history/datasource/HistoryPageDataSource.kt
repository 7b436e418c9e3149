/*
 * Loads transaction history from the gateway repository a page at a time and flattens each page
 * into date headers, each followed by that date's transactions. Each load runs in an IO coroutine:
 * it writes the page number into the shared request, fetches, groups rows with groupByDate, turns
 * them into items with buildItems and passes them to the paging callback, then reports the raw
 * response to onResponse. lastDate links consecutive pages, so a day split across two pages keeps
 * one header.
 */
package screen.history.datasource

import androidx.paging.PageKeyedDataSource
import app.history.model.RecipientTransaction
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsResponse
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryPageDataSource(
    private val request: TransactionsRequest,
    private val repository: GatewayRepository,
    private val date: String,
    private val onResponse: (TransactionsResponse, Boolean) -> Unit
) :
    PageKeyedDataSource<Int, RecipientTransaction>() {

    private lateinit var transactionsResponse: TransactionsResponse
    private var isInitialLoad = false

    private val firstPage = 1

    private var currentDate: String? = null
    private var lastDate: String? = null
    /**
     * Formatted once, when the source is built, as MM/dd/yyyy text; a group key equal to it gets
     * the date constructor value as its header instead of the raw key.
     */
    private val today = SimpleDateFormat("MM/dd/yyyy").format(Date())

    /**
     * Keys each row by the text before the first space of its local initial date, so rows from one
     * day share a list; a null date gives the key "null". The map keeps insertion order, so groups
     * follow the order in which each day first appears.
     */
    private fun groupByDate(dataList: List<TransactionData>): MutableMap<String, MutableList<TransactionData>> {
        val groupedData: MutableMap<String, MutableList<TransactionData>> =
            mutableMapOf()

        for (data in dataList) {
            val key = data.localTimeZoneTransactionInitialDate?.split(" ")?.get(0).toString()

            groupedData.getOrPut(key) { mutableListOf() }.add(data)
        }
        return groupedData
    }

    private fun buildItems(data: MutableMap<String, MutableList<TransactionData>>): ArrayList<RecipientTransaction> {
        val transactionsItemList = ArrayList<RecipientTransaction>()
        for (history: String in data.keys) {
            currentDate = history
            // A date header is only added when the date changes, also across pages.
            if (currentDate != lastDate) {
                // Headers are built with true, a label and no transaction; a group with an empty
                // key gets no header, but its rows are still added.
                if (currentDate == today) transactionsItemList.add(RecipientTransaction(true, date,null))
                else if (history.isNotEmpty())transactionsItemList.add(RecipientTransaction(true, history,null))
            }
            val transactionData = data[history]
            if (transactionData != null) {
                val transactionList = ArrayList<RecipientTransaction>(transactionData.size)
                for (trans: TransactionData in transactionData) {
                    transactionList.add(RecipientTransaction(false, null,trans))
                }
                transactionsItemList.addAll(transactionList)
            }
        }
        // Remembers the last group's key for the next page; if that page starts on the same day,
        // its first group adds no header.
        lastDate = currentDate

        return transactionsItemList
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, RecipientTransaction>
    ) {
        isInitialLoad = false
        CoroutineScope(Dispatchers.IO).launch {
            // The key is the last page loaded, so key 1 asks for page 2 and passes 2 on as the
            // next key.
            request.pageNumber = params.key + 1
            request.draw = params.key + 1
            transactionsResponse = repository.getTransactions(request)

            val transactionsList = transactionsResponse.data

            if (transactionsResponse.isSuccessful) {
                val historyItems =
                    transactionsList?.let { it -> groupByDate(it).let { buildItems(it) } }
                historyItems?.let {
                    callback.onResult(historyItems, params.key + 1)
                }
                onResponse(transactionsResponse, isInitialLoad)
            } else onResponse(transactionsResponse, isInitialLoad)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, RecipientTransaction>
    ) {
        isInitialLoad = true
        CoroutineScope(Dispatchers.IO).launch {
            request.pageNumber = firstPage
            request.draw = firstPage
            transactionsResponse = repository.getTransactions(request)

            val transactionsList = transactionsResponse.data

            if (transactionsResponse.isSuccessful) {
                val historyItems =
                    transactionsList?.let { it -> groupByDate(it).let { buildItems(it) } }
                val response = transactionsResponse
                historyItems?.let {
                    // No previous key, since loadBefore does nothing; the next key is 1, which
                    // loadAfter turns into a request for page 2.
                    callback.onResult(historyItems, null, firstPage)
                }
                onResponse(response, true)
            } else onResponse(transactionsResponse, isInitialLoad)
        }
    }

    // Pages are only appended, never prepended.
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, RecipientTransaction>
    ) {
    }
}
