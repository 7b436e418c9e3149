/*
 * Creates a TransactionHistoryViewModel from the stored GatewayRepository for every request; the
 * cast is unchecked, so asking for another class fails only later, where the result is used.
 */
package transactions.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class TransactionHistoryViewModelFactory(val gatewayRepository: GatewayRepository
): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransactionHistoryViewModel(gatewayRepository) as T
    }
}
