/*
 * Builds AutoTransferMainViewModel with the given GatewayRepository for ViewModelProvider,
 * whatever modelClass is requested, and casts it to T.
 */
package autotransfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AutoTransferMainViewModelFactory(
    private val gatewayRepository: GatewayRepository,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T = AutoTransferMainViewModel(gatewayRepository) as T
}
