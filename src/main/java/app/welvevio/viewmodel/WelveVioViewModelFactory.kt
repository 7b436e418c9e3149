package app.welvevio.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Hands the shared repository to each new WelveVioViewModel.
 */
class WelveVioViewModelFactory(
    private val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Safe only while this factory is asked for WelveVioViewModel alone; any other class fails
     * at the caller's cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WelveVioViewModel(repository) as T
    }
}
