/*
 * Builds OrderCustomCardViewModel with the given GatewayRepository for ViewModelProvider.
 */
package app.customcard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class OrderCustomCardViewModelFactory(
    private val gatewayRepository: GatewayRepository,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call returns a new OrderCustomCardViewModel, whatever modelClass names.
        return OrderCustomCardViewModel(gatewayRepository) as T
    }
}
