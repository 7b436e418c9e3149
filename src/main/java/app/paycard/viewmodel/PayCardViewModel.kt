/*
 * Holds the pay card screen's state: LiveData for transactions and error messages, a map of
 * transaction history keyed by card id, and a messages list that the continuation functions fill
 * through updateMessages before building error text. The gateway repository is public so extension
 * functions in this package can call it.
 */
package app.paycard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import carddetail.CardDetail
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory

class PayCardViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    var pendingCardId: String? = null
    val pendingIds = ArrayList<String>()
    val transactions = MutableLiveData<Event<List<Any>>>()
    val errorMessages = MutableLiveData<Event<String>>()
    val items = ArrayList<CardDetail>()
    var isFirstPage = true
    /**
     * A value may be null when a successful response carries no history for that card.
     */
    val transactionsByCard = hashMapOf<String?, List<CardTransactionHistory>?>()

    val messages = arrayListOf<String>()
    companion object{
        // Passes the response code pair to addErrorCodes together with messages. Then it appends the
        // description, skipping null and empty text.
        fun PayCardViewModel.updateMessages(from: Int, to: Int, message: String?) {
            BundleArgsChecker.addErrorCodes(messages, from, to)
            if (!message.isNullOrEmpty()) {
                messages.add(message)
            }
        }
    }
}
