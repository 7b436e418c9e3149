/*
 * Lets ViewModelProvider create the consent dialog view model with a constructor argument.
 */
package app.zalravio.consent2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Builds ZalraVioConsentDialogViewModel with the given repository.
 */
class ZalraVioConsentDialogViewModelFactory(
    private val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds the consent view model. Because the generic cast is
        // unchecked, requesting any other class fails with ClassCastException where the result is
        // used.
        return ZalraVioConsentDialogViewModel(gatewayRepository) as T
    }
}
