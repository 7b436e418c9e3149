/*
 * Receives a transactions response and a has-next flag. It copies the paging state into a
 * TransactionsPagingViewModel, or posts the response's error message when the response has no
 * data.
 */
package app.history.callbacks

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsResponse

internal class HandleResponseFunction(private val receiver: TransactionsPagingViewModel) : Function2<TransactionsResponse, Boolean, Unit> {

    override fun invoke(t1: TransactionsResponse, hasneNext: Boolean) {
        val transactions = t1.data
        if (transactions != null) {
            receiver.hasNextPage = hasneNext
            // Replaces the count with this response's list size rather than adding to it.
            receiver.totalCount = transactions.size

            // postValue lets this run off the main thread.
            receiver.transactionsLoaded.postValue(Event(Unit))
        } else {
            receiver.errorMessage.postValue(t1.errorMessage)
        }
    }

}
