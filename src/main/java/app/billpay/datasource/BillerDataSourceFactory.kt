/*
 * Builds a fresh BillerDataSource on every create() call, handing each the same repository,
 * request object and handleResponse callback. It also posts each new source to dataSourceLiveData
 * so observers can reach the current one.
 */
package app.billpay.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchResponse
import com.belrarix.rapidpay.screen.billpay.model.Payee

class BillerDataSourceFactory constructor(private val repository: GatewayRepository,
   private val request: BillerSearchRequest, private val handleResponse: (Boolean, BillerSearchResponse) -> Unit): DataSource.Factory<Int, Payee>() {
   override fun create(): DataSource<Int, Payee> {
      itemDataSource = BillerDataSource(repository, request, handleResponse)
      // postValue can be called from any thread, and observers receive the source later on the
      // main thread.
      dataSourceLiveData.postValue(itemDataSource)
      return itemDataSource
   }
   val dataSourceLiveData: MutableLiveData<PageKeyedDataSource<Int, Payee>> = MutableLiveData()
   /**
    * Assigned in create() before it is read, so it holds the most recently created source.
    */
   private lateinit var itemDataSource: BillerDataSource
}
