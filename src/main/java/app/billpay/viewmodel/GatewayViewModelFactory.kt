/*
 * Supplies a ViewModelProvider factory that builds a PayeePaymentViewModel with the given
 * GatewayRepository, whatever model class is requested.
 */
package app.billpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

@Suppress("UNCHECKED_CAST")
class GatewayViewModelFactory(private val repository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PayeePaymentViewModel(repository) as T
    }
}
