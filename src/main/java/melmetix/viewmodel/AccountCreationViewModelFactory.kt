/*
 * Supplies an AccountCreationViewModel built with the given GatewayRepository for every create
 * call, ignoring modelClass and casting the result to T unchecked.
 */
package melmetix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

@Suppress("UNCHECKED_CAST")
class AccountCreationViewModelFactory(private val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountCreationViewModel(gatewayRepository) as T
    }
}
