/*
 * Keeps page items for a pager adapter and a list of merchant names across configuration changes,
 * in plain lists that notify no observers.
 */
package transactions.viewmodel

import androidx.lifecycle.ViewModel
import app.pager.PageFragmentAdapter
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class TransactionHistoryViewModel(gatewayRepository: GatewayRepository) : ViewModel() {

    val transactionItems: ArrayList<PageFragmentAdapter.PageItem> = ArrayList()

    val merchantNames = arrayListOf<String>()


}
