package app.telratro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SytaZoViewModelFactory(
    private val repository: GatewayRepository,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast is unchecked; any requested class gets a SytaZoViewModel built on the same
     * repository.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SytaZoViewModel(repository) as T
    }
}
