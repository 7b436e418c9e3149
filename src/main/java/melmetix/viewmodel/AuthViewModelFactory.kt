/*
 * Supplies AuthenticationViewModel instances, built from the given auth and gateway repositories,
 * to the ViewModelProvider.
 */
package melmetix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import repository.AuthRepository

class AuthViewModelFactory(
    private val authRepository: AuthRepository,
    private val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and casts unchecked, so callers must request AuthenticationViewModel.
        return AuthenticationViewModel(authRepository, gatewayRepository) as T
    }
}
