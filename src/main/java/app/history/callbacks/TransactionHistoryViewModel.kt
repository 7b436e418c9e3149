/*
 * Plain state holder for the transaction history screen, with an observable loading flag and
 * fields that callers fill.
 */
package app.history.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.history.model.TransactionInfo
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData

class TransactionHistoryViewModel : ViewModel() {

    /**
     * Reading this before a caller assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var transactionHistory: List<String>
    var transactionItems = ArrayList<TransactionInfo>()
    val loading = MutableLiveData<Boolean>()
    var transactionData: TransactionData? = null
}
