/*
 * Supplies BillPayRecurringViewModel, built with the given repository, to ViewModelProvider.
 */
package app.billpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class PayeeListViewModelFactory(private val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * The requested modelClass is ignored, so any request yields a BillPayRecurringViewModel cast
     * to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BillPayRecurringViewModel(gatewayRepository) as T
    }
}
