/*
 * Builds the card activity view model and passes it the gateway repository given at construction.
 */
package app.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.screen.paycard.viewmodel.CardActivityViewModel

class CardActivityViewModelFactory(val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * The requested modelClass is not inspected: a CardActivityViewModel is built and cast
     * unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CardActivityViewModel(gatewayRepository) as T
}
