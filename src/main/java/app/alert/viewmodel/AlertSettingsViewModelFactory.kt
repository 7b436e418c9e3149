/*
 * Builds AlertSettingsViewModel with the given GatewayRepository for any requested ViewModel
 * class, using an unchecked cast.
 */
package app.alert.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AlertSettingsViewModelFactory(private val gatewayRepository: GatewayRepository)
    : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AlertSettingsViewModel(gatewayRepository) as T
}
