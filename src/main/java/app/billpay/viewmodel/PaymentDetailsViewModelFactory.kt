/*
 * Builds an AddPayeeViewModel around the injected GatewayRepository whenever a ViewModelProvider
 * asks this factory for a view model.
 */
package app.billpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class PaymentDetailsViewModelFactory(private val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // modelClass is ignored, so asking for any unrelated type fails with a ClassCastException
        // where the result is used.
        @Suppress("UNCHECKED_CAST")
        return AddPayeeViewModel(
            gatewayRepository) as T
    }
}
