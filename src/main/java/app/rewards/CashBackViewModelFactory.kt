/*
 * Builds every requested view model as a CashBackViewModel over the given repository, cast
 * unchecked to the requested type.
 */
package app.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class CashBackViewModelFactory(val gatewayRepository: GatewayRepository)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CashBackViewModel(gatewayRepository) as T
    }

}
