package app.pellator.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Ignores modelClass and always builds PellaTorViewModel, so the cast fails if another
 * class is requested.
 */
class PellaTorViewModelFactory(@JvmField val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PellaTorViewModel(gatewayRepository) as T
    }
}
