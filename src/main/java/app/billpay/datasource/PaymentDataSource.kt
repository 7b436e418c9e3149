/*
 * Feeds the paging library bill-pay payment history, 25 payments per load. Each load runs on an IO
 * coroutine. It writes offsets into the shared BillPayPaymentsRequest and calls getBillPayPayments
 * while holding a companion-level mutex, then maps the results in server order to display
 * BillPayPayment items. Status texts use the session language read once at construction. Only
 * forward paging is supported, and handleResponse gets every response with true.
 */
package app.billpay.datasource

import androidx.paging.PageKeyedDataSource

import app.common.enums.BillPayPaymentStatus

import app.session.SessionPrefs

import app.util2.AppConstants

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PaymentDetails
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PaymentDataSource(
        private val repository: GatewayRepository,
        private val request: BillPayPaymentsRequest,
        private val handleResponse: (success: Boolean, response: BillPayPaymentsResponse) -> Unit
) : PageKeyedDataSource<Int, BillPayPayment>() {

    private val initialPage: Int = 1
    private val pageSize = 25

    // Index into the status texts: 0 for English, 1 for any other language
    private val languageCode =
        SessionPrefs.instance.let {
            val languageCode = if (it.language == "en") 0 else 1
            languageCode
        }

    /**
     * Formats amount and date through AppConstants.helper and copies payee fields when a payee is
     * present; each item needs a non-null txnAmount, since the !! throws otherwise.
     */
    private fun convertPayments(list: List<PaymentDetails>): ArrayList<BillPayPayment> {
        val items = ArrayList<BillPayPayment>()
        list.forEach {
            items.add(BillPayPayment().apply {
                txnAmount = AppConstants.helper.formatCurrency(it.txnAmount!!)
                nickName = it.payee?.nickName
                payeeName = it.payee?.payeeName
                transactionDate = AppConstants.helper.reformatDateOrDefault(it.transactionDate.toString())
                accountId = it.payee?.accountId
                // The first status whose getStatus accepts the raw value wins, checked from
                // PROCESSED through CANCELLED; a value none accept shows as an empty string.
                status = when {
                    BillPayPaymentStatus.PROCESSED.getStatus(it.status) -> {
                        BillPayPaymentStatus.PROCESSED.status[languageCode]
                    }
                    BillPayPaymentStatus.SCHEDULED.getStatus(it.status) -> {
                        BillPayPaymentStatus.SCHEDULED.status[languageCode]
                    }
                    BillPayPaymentStatus.PENDING.getStatus(it.status) -> {
                        BillPayPaymentStatus.PENDING.status[languageCode]
                    }
                    BillPayPaymentStatus.FAILED.getStatus(it.status) -> {
                        BillPayPaymentStatus.FAILED.status[languageCode]
                    }
                    BillPayPaymentStatus.CANCELLED.getStatus(it.status) -> {
                        BillPayPaymentStatus.CANCELLED.status[languageCode]
                    }
                    else -> {
                        ""
                    }
                }
                transactionId = it.transactionId
            })
        }

        return items
    }

    /**
     * The two steps net out to startResult = (page - 1) * 25. Page 1 gives 0, page 2 gives 25 - 1
     * = 24 then 25 after the extra one, and page 3 gives 49 then 50. maxResults stays 25, and the
     * shared request means callers hold requestMutex.
     */
    private fun buildPaymentsRequest(pageNumber: Int): BillPayPaymentsRequest {
        val size = pageSize
        request.startResult = if (pageNumber == 1) 0 else (pageNumber - 1) * size - 1
        if (pageNumber !== initialPage) {
            request.startResult = request.startResult!! + 1
        }
        request.maxResults = size
        return request
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, BillPayPayment>) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = requestMutex.withLock {
                val request = buildPaymentsRequest(initialPage)
                repository.getBillPayPayments(request)
            }
            val paymentDetails = response.data?.paymentDetails ?: ArrayList<PaymentDetails>()
            val list = convertPayments(paymentDetails)
            if (response.isSuccessful && response.responseCode == 0 && response.responseDetailCode == 0) {
                callback.onResult(list.toMutableList(), null, initialPage)
            } else {
                // A null next key here tells paging there is nothing to load after this empty
                // page.
                callback.onResult(mutableListOf(), null, null)
            }
            handleResponse(true, response)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, BillPayPayment>) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = requestMutex.withLock {
                // The key is the last page loaded, so key 1 from loadInitial fetches page 2 at
                // startResult 25 and returns 2 as the next key.
                val request = buildPaymentsRequest(params.key + 1)
                repository.getBillPayPayments(request)
            }
            val paymentDetails = response.data?.paymentDetails ?: ArrayList<PaymentDetails>()
            val list = convertPayments(paymentDetails)
            if (response.isSuccessful) {
                when (response.responseCode) {
                    0 -> {
                        when (response.responseDetailCode) {
                            0 -> {
                                val nextKey = params.key + 1
                                callback.onResult(list.toMutableList(), nextKey)
                            }
                        }
                    }
                }
            }
            // Called with true from both load paths, whether or not the callback received a page.
            handleResponse(true, response)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, BillPayPayment>) {}

    companion object {
        private val requestMutex = Mutex()
    }
}
