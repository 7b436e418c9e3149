package app.billpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * The cast is unchecked because this factory always builds BillPayViewModel whatever class is
 * asked for.
 */
@Suppress("UNCHECKED_CAST")
class BillPayViewModelFactory(
    val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Requesting any other ViewModel type fails with ClassCastException where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BillPayViewModel(gatewayRepository) as T
    }
}
