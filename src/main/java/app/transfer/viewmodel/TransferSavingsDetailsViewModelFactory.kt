/*
 * Gives ViewModelProvider a TransferSavingsDetailsViewModel built with the injected
 * GatewayRepository.
 */
package app.transfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class TransferSavingsDetailsViewModelFactory(
    private val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so every request yields this type through an unchecked
        // cast.
        return TransferSavingsDetailsViewModel(repository) as T
    }
}
