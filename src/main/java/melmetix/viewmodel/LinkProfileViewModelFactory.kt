/*
 * Supplies the view-model provider with an EnrollFormViewModel wired to the given
 * GatewayRepository.
 */
package melmetix.viewmodel

import melmetix.viewmodel.EnrollFormViewModel as LinkProfileViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class LinkProfileViewModelFactory(
    val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; every request returns this view model.
        return LinkProfileViewModel(repository) as T
    }
}
