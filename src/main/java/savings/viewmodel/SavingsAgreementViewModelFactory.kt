/*
 * Builds a SavingsAgreementViewModel with the given repository, returning it for whatever
 * modelClass is requested through an unchecked cast to T.
 */
package savings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SavingsAgreementViewModelFactory(val repository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SavingsAgreementViewModel(repository) as T
    }
}
