/*
 * Builds RewardsMainViewModel with the given repository and returns it cast to T, whatever model
 * class is requested.
 */
package app.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class RewardsMainViewModelFactory(private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return RewardsMainViewModel(gatewayRepository) as T
	}
}
