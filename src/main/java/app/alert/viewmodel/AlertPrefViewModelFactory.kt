/*
 * Builds AlertPrefViewModel with the given gateway repository. It returns that view model cast to
 * T, whatever modelClass is passed.
 */
package app.alert.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AlertPrefViewModelFactory(private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AlertPrefViewModel(gatewayRepository) as T
    }
}
