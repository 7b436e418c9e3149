package app.accounts.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Factory for creating [AccountsViewModel] instances.
 */
class AccountsViewModelFactory(
    private val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Creates an [AccountsViewModel], whatever [modelClass] is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountsViewModel(repository) as T
}
