package telsarel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Creates a [TelsaRelViewModel] instances
 */
class TelsaRelViewModelFactory(private val gatewayRepository: GatewayRepository)
    : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds TelsaRelViewModel. Requesting another type
         * fails with ClassCastException where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TelsaRelViewModel(gatewayRepository) as T
        }
}
