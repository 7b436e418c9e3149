/*
 * Lets ViewModelProvider build DirectDepositViewModel with a GatewayRepository, returning it for
 * whichever modelClass is asked for.
 */
package app.directdeposit2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class DirectDepositViewModelFactory(val gatewayRepository: GatewayRepository)
    : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DirectDepositViewModel(gatewayRepository) as T
    }
}
