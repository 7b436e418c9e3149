/*
 * Builds BillPayPaymentsViewModel with the supplied repository, and create returns that view model
 * for any requested class through an unchecked cast.
 */
package app.billpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class BillPayPaymentsViewModelFactory(val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory()  {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BillPayPaymentsViewModel(gatewayRepository) as T
    }
}
