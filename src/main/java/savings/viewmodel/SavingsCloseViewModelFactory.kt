/*
 * Supplies SavingsCloseViewModel instances wired to the GatewayRepository given to the factory.
 */
package savings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SavingsCloseViewModelFactory(
        private val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and any requested type receives a SavingsCloseViewModel through
        // an unchecked cast.
        return SavingsCloseViewModel(repository) as T
    }
}
