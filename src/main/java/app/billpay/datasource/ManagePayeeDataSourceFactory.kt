/*
 * Builds a fresh ManagePayeeDataSource each time paging asks for one. Every instance gets the same
 * repository, request object and handler, so all of them share request state and rely on that
 * source's companion mutex. Each new source is also posted to a private LiveData, and postValue
 * lets create run off the main thread.
 */
package app.billpay.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeRequest
import com.belrarix.rapidpay.screen.billpay.model.Payee

import app.billpay.viewmodel.PayeeResponseHandler

class ManagePayeeDataSourceFactory(private val repository: GatewayRepository,
                                   private val request: SearchPayeeRequest,
                                   private val handleResponse: PayeeResponseHandler
) : DataSource.Factory<Int, Payee>() {

    private val dataSourceLiveData = MutableLiveData<PageKeyedDataSource<Int, Payee>>()

    override fun create(): DataSource<Int, Payee> {
        val dataSource = ManagePayeeDataSource(repository, request, handleResponse)
        dataSourceLiveData.postValue(dataSource)

        return dataSource
    }
}
