/*
 * A factory that ignores the requested class. It always builds a RecipientCardViewModel around the
 * given gateway repository and casts it, unchecked, to the requested type.
 */
package app.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class RecipientCardViewModelFactory(val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel  = RecipientCardViewModel(gatewayRepository)
    @Suppress("UNCHECKED_CAST")
    return viewModel as T
    }
}
