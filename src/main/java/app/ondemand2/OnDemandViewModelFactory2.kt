/*
 * Builds an OnDemandViewModel on the given gateway repository, whichever ViewModel class the
 * provider asks for.
 */
package app.ondemand2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class OnDemandViewModelFactory2(val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return OnDemandViewModel(gatewayRepository) as T
	}
}
