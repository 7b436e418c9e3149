/*
 * Creates the paging sources for the transaction history list: each call to create builds a fresh
 * HistoryPageDataSource over the same request, repository, display date and response callback, and
 * posts it to a LiveData holder.
 */
package screen.history.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.history.model.RecipientTransaction
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsResponse

class HistoryDataSourceFactory(
    private val request: TransactionsRequest,
    private val repository: GatewayRepository,
    private val date: String,
    private val onResponse: (TransactionsResponse, Boolean) -> Unit
) :
    DataSource.Factory<Int, RecipientTransaction>() {
    private val sourceLiveData =
        MutableLiveData<PageKeyedDataSource<Int, RecipientTransaction>>()

    override fun create(): DataSource<Int, RecipientTransaction> {
        val pageCallback: (TransactionsResponse, Boolean) -> Unit = { data, success ->
            onResponse(data, success)
        }

        val historyPageDataSource =
            HistoryPageDataSource(request, repository, date, pageCallback)
        // postValue hands the new source to the main thread later, so this works from whatever
        // thread the paging library calls create on.
        sourceLiveData.postValue(historyPageDataSource)

        return historyPageDataSource
    }
}
