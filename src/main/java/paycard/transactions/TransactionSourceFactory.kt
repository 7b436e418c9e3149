/*
 * Builds a new TransactionPageSource each time the Paging library calls create, for example after
 * the previous source is invalidated. Every source receives the same request, repository and
 * period flag. The HandleResponseReference is wrapped as the three-argument callback that the
 * source expects. Each new source is also posted to a LiveData.
 */
package paycard.transactions

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

import app.paycard.viewmodel.HandleResponseReference

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse

class TransactionSourceFactory(private val transactionRequest: PayCardTransactionRequest,
                               private val gatewayRepository: GatewayRepository,
                               private val filterByPeriod: Boolean, posted: Boolean,
                               private val onResponse: HandleResponseReference) : DataSource.Factory<Int, CardTransactionHistory>() {
    /**
     * Holds the most recently created source; postValue lets create run off the main thread.
     */
    private val sourceLiveData = MutableLiveData<PageKeyedDataSource<Int, CardTransactionHistory>>()
    override fun create(): DataSource<Int, CardTransactionHistory> {
        val isPosted = TransactionPageSource.showPosted
        // Forwards the response, first-load flag and success flag unchanged.
        val response: (PayCardTransactionResponse, Boolean, Boolean) -> Unit = { transactionResponse, initialLoad, requestSuccess ->
            onResponse.invoke(transactionResponse, initialLoad, requestSuccess) }
        // Every source from this factory shares one request object, so paging written by one
        // source is what the next one starts from.
        val dataSource = TransactionPageSource(transactionRequest, gatewayRepository, filterByPeriod, response)
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
