/*
 * Gives ViewModelProvider a way to build AccountTypeViewModel with the supplied gateway
 * repository.
 */
package accounttype2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AccountTypeViewModelFactory(
    val gatewayRepository: GatewayRepository)
    : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast is unchecked: whatever modelClass is requested, an AccountTypeViewModel is
     * returned.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountTypeViewModel(
            gatewayRepository
        ) as T
    }
}
