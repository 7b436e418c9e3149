/*
 * Factory that gives each created view model the same GatewayRepository instance.
 */
package screen.updatepin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class UpdatePinViewModelFactory(private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns an UpdatePinViewModel whatever modelClass is requested, through an unchecked
        // cast.
        return UpdatePinViewModel(gatewayRepository) as T
    }
}
