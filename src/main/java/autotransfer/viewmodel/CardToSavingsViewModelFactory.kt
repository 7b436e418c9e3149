/*
 * A ViewModel factory that builds a CardToSavingsViewModel around the given GatewayRepository.
 */
package autotransfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class CardToSavingsViewModelFactory (val repository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so every request gets a CardToSavingsViewModel.
        @Suppress("UNCHECKED_CAST")
        return CardToSavingsViewModel(repository) as T
    }
}
