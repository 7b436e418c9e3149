package app.customcard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Always builds CustomCardPlaceholderViewModel whatever class is asked for, so the cast can fail.
 */
class CustomCardRepositoryViewModelFactory(@JvmField val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CustomCardPlaceholderViewModel(gatewayRepository) as T
    }
}
