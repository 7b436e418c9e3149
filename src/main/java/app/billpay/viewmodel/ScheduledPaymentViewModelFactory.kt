/*
 * Builds ScheduledPaymentViewModel with the given GatewayRepository. create ignores modelClass and
 * casts that view model to T unchecked.
 */
package app.billpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class ScheduledPaymentViewModelFactory(val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ScheduledPaymentViewModel(gatewayRepository) as T
}
