/*
 * Holds a selected card transaction and transaction lists as ViewModel state that survives
 * configuration changes.
 */
package app.paycard.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import app.history.model.TransactionInfo
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory

@SuppressLint("SimpleDateFormat")
class TransactionViewModel : ViewModel() {
    var selectedTransaction: CardTransactionHistory? = null
    var transactionItems: ArrayList<TransactionInfo> = ArrayList()
    /**
     * This must be assigned before the first read, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transactionHistory: List<String>
}
