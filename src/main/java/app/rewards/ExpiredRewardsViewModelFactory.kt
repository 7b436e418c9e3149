/*
 * Returns an ExpiredRewardsViewModel around the given repository for any requested modelClass,
 * which create never inspects.
 */
package app.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class ExpiredRewardsViewModelFactory(
    private val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExpiredRewardsViewModel(gatewayRepository) as T
    }
}
