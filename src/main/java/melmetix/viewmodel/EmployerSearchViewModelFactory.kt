/*
 * Supplies EmployerSearchViewModel instances sharing one GatewayRepository to the
 * ViewModelProvider.
 */
package melmetix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class EmployerSearchViewModelFactory(
    private val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns this type for any modelClass; the cast is unchecked.
        return EmployerSearchViewModel(repository) as T
    }
}
