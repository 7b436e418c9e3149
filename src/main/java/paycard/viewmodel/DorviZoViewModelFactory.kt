package paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class DorviZoViewModelFactory(private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Always builds DorviZoViewModel whatever modelClass is asked for, so the cast holds only
     * when that class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DorviZoViewModel(gatewayRepository) as T
    }
}
