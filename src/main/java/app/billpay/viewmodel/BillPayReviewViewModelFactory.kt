/*
 * Creates every requested ViewModel as a new BillPayReviewViewModel sharing the given repository;
 * modelClass is not checked, so the cast is unchecked.
 */
package app.billpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class BillPayReviewViewModelFactory(val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BillPayReviewViewModel(gatewayRepository) as T
    }
}
