package screen.claimcodes.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SelleLiaViewModelFactory(val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always returns a SelleLiaViewModel sharing this repository, whatever modelClass asks
        // for.
        return SelleLiaViewModel(gatewayRepository) as T
    }
}
