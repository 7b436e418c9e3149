/*
 * Creates SavingsStatementViewModel with the given repository for any requested class; because of
 * the unchecked cast, callers must ask for that class.
 */
package savings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SavingsStatementViewModelFactory(
    val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SavingsStatementViewModel(repository) as T
    }
}
