package galberix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class GalbeRixViewModelFactory(
    private val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores `modelClass` and always builds a GalbeRixViewModel with the given repository.
     * Use this factory only for that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GalbeRixViewModel(gatewayRepository) as T
    }
}
