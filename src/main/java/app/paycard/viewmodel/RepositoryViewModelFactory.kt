/*
 * Supplies CardValidationViewModel instances built on the given GatewayRepository; create ignores
 * modelClass and returns that type for every request, cast unchecked to T.
 */
package app.paycard.viewmodel

import viewmodel2.CardValidationViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

@Suppress("UNCHECKED_CAST")
class RepositoryViewModelFactory(private val repository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CardValidationViewModel(repository) as T
    }
}
