/*
 * Builds a TransferCardSelectionViewModel for a ViewModelProvider, handing it the
 * GatewayRepository this factory was given, whatever class is requested.
 */
package app.transfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class TransferCardSelectionViewModelFactory(
    private val repository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>) = TransferCardSelectionViewModel(repository) as T

}
