/*
 * Lets a ViewModelProvider create the edit view model with the gateway repository it needs.
 */
package autotransfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AutomaticTransferViewModelFactory(
    private val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Always builds AutoTransferEditViewModel, whatever class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Because the cast is unchecked, a mismatched request fails only at the caller's use.
        return AutoTransferEditViewModel(gatewayRepository) as T
    }

}
