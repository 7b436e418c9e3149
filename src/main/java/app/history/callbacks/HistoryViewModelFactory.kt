/*
 * Builds a HistoryViewModel around the supplied repository on every create call, whatever
 * modelClass asks for.
 */
package app.history.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class HistoryViewModelFactory(val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HistoryViewModel(gatewayRepository) as T
    }

}
