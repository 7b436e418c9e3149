/*
 * Creates a PayCardViewModel around the given repository for any requested class; the cast is
 * unchecked, so asking for another type fails at the caller.
 */
package app.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class PayCardViewModelFactory(private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PayCardViewModel(gatewayRepository) as T
    }
}
