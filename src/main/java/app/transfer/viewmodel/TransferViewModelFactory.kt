package app.transfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class TransferViewModelFactory(
    private val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Always returns a CardTransferViewModel, whatever modelClass asks for. The cast is
     * unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CardTransferViewModel(gatewayRepository) as T
    }
}
