/*
 * Lets a ViewModelProvider create AutoTransferPriorityViewModel with the repository it needs.
 */
package autotransfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AutoTransferPriorityViewModelFactory(
    private val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Unchecked cast: a mismatched requested class fails only where the caller uses the
        // result.
        return AutoTransferPriorityViewModel(gatewayRepository) as T
    }

}
