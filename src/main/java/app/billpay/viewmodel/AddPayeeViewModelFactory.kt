package app.billpay.viewmodel

import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Ignores modelClass and always builds ManagePayeeViewModel; the unchecked cast fails at use if
 * another type was requested.
 */
class AddPayeeViewModelFactory(private val gatewayRepository: GatewayRepository) :
    androidx.lifecycle.ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ManagePayeeViewModel(gatewayRepository) as T
    }

}
