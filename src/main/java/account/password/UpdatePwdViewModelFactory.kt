package account.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import repository.AuthRepository

/**
 * Builds the PasswordViewModel of the update-password screen from the auth and gateway
 * repositories.
 */
class UpdatePwdViewModelFactory(
    private val authRepository: AuthRepository,
    private val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PasswordViewModel(authRepository, gatewayRepository) as T
    }
}
