/*
 * Builds a LocatorViewModel around the given GatewayRepository for any requested class, using an
 * unchecked cast to T.
 */
package locator.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class LocatorViewModelFactory(private val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LocatorViewModel(gatewayRepository) as T
    }
}
