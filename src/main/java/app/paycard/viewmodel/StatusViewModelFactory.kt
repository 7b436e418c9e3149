/*
 * Supplies the ViewModelProvider with a PayCardStatusViewModel built from the gateway repository.
 */
package app.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class StatusViewModelFactory(
    private val repository: GatewayRepository

) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The requested class is ignored, and the result is cast to T unchecked.
        var paycardViewModel = PayCardStatusViewModel(repository) as T
        return paycardViewModel
    }
}
