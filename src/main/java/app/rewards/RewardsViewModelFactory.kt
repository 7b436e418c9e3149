package app.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class RewardsViewModelFactory(
    private val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always returns RewardsViewModel; the unchecked cast fails if
     * another type is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RewardsViewModel(repository) as T
    }

}
