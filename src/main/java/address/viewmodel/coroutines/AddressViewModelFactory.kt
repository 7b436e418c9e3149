/*
 * Factory that gives the lifecycle framework an AddressViewModel wired to the supplied gateway
 * repository.
 */
package address.viewmodel.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AddressViewModelFactory(
    private val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    @SuppressWarnings("unchecked")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and casts the new view model to T unchecked.
        return (AddressViewModel(repository) as T)
    }
}
