/*
 * Creates SavingsFundViewModel instances that use the GatewayRepository given to the factory.
 */
package savings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SavingsFundViewModelFactory(
        private val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is not checked; every call returns a SavingsFundViewModel.
        return SavingsFundViewModel(repository) as T
    }
}
