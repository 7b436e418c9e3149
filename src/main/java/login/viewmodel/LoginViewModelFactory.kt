/*
 * Builds the view model for ViewModelProvider: create ignores modelClass and always constructs a
 * LoginViewModel from both repositories, then casts it to T.
 */
package login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import repository.AuthRepository

class LoginViewModelFactory(private val authRepository: AuthRepository, private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(authRepository, gatewayRepository) as T
    }
}
