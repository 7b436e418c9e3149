/*
 * Returns a DisbursementViewModel built around the given gateway repository, whatever class is
 * requested.
 */
package app.disbursement.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class DisbursementViewModelFactory(
    private val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DisbursementViewModel(gatewayRepository) as T
    }
}
