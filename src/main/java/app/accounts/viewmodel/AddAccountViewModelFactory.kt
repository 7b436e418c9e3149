/*
 * Builds AddAccountViewModel for any requested class, passing in the shared GatewayRepository,
 * since the view model has no no-argument constructor.
 */
package app.accounts.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AddAccountViewModelFactory(private val repository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddAccountViewModel(repository) as T
    }
}
