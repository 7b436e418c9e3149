/*
 * Creates an AtmViewModel with the given GatewayRepository whatever class is requested, letting
 * ViewModelProvider build a ViewModel that needs a constructor argument.
 */
package atm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AtmViewModelFactory(private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AtmViewModel(gatewayRepository) as T
    }

}
