package app.customcard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Builds the view model class asked for from the gateway repository.
 */
class CustomCardRepositoryViewModelFactory(@JvmField val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(GatewayRepository::class.java).newInstance(gatewayRepository)
    }
}
