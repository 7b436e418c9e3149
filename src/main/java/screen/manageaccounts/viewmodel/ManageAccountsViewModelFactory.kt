/*
 * Builds ManageAccountsViewModel with the given gateway repository for the view-model provider,
 * returning it cast to the requested type.
 */
package screen.manageaccounts.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class ManageAccountsViewModelFactory constructor(private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ManageAccountsViewModel(gatewayRepository) as T
}
