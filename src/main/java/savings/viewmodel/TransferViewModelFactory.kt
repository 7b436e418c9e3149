/*
 * Lets ViewModelProvider create the transfer view model around the given repository.
 */
package savings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class TransferViewModelFactory(
    private val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass. The generic cast is unchecked, so a wrong requested class fails later at
     * the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransferViewModel(gatewayRepository) as T
    }
}
