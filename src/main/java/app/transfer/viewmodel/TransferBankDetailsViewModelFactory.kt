/*
 * Supplies BankTransferFormViewModel instances built with the given GatewayRepository; create
 * returns that type for whatever modelClass is requested, cast unchecked to T.
 */
package app.transfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class TransferBankDetailsViewModelFactory(private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BankTransferFormViewModel(gatewayRepository) as T
    }
}
