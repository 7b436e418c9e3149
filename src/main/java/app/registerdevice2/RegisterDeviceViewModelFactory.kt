/*
 * Supplies the register-device screen's view model: create builds a RegisterDeviceViewModel from
 * the two repositories held here and casts it to T, for any requested modelClass.
 */
package app.registerdevice2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.AuthRepository
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class RegisterDeviceViewModelFactory(
    private val authRepository: AuthRepository,
    private val gatewayRepository: GatewayRepository
): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RegisterDeviceViewModel(
            authRepository,
            gatewayRepository
        ) as T
    }
}
