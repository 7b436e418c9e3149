/*
 * Supplies the paging library with page-keyed payment sources. Each call to create builds a new
 * PaymentDataSource from the same repository, request and result callback, then posts it to a
 * LiveData that holds the latest source.
 */
package app.billpay.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.billpay.viewmodel.BillPayResponseHandler
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsResponse
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment

class BillPayPagingFactory (
    private val repository: GatewayRepository,
    private val request : BillPayPaymentsRequest,
    hasLatestPayment: Boolean,
    callback: BillPayResponseHandler
) : DataSource.Factory<Int, BillPayPayment>() {

    /**
     * The handler is kept as a plain function of (Boolean, BillPayPaymentsResponse), so
     * BillPayResponseHandler must be a subtype of that function type.
     */
    private val callback: (Boolean, BillPayPaymentsResponse) -> Unit = callback

    private val sourceLiveData = MutableLiveData<PageKeyedDataSource<Int, BillPayPayment>>()

    override fun create(): DataSource<Int, BillPayPayment> {
        val dataSource = PaymentDataSource(
            repository, request, callback
        )
        // postValue lets create run on any thread; observers get the new source only after the
        // main thread dispatches it.
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
