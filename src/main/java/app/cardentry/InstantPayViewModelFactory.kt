/*
 * Builds an AddCardViewModel around the given repository, whatever model class is requested, and
 * casts it unchecked to T.
 */
package app.cardentry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class InstantPayViewModelFactory(private val repository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AddCardViewModel(repository) as T
}
