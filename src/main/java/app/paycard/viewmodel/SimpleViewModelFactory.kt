/*
 * Builds a RewardsMainViewModel from the repository whatever class is requested; the unchecked
 * cast means asking for another type fails where the result is used.
 */
package app.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.rewards.RewardsMainViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SimpleViewModelFactory(private val repository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RewardsMainViewModel(repository) as T
    }
}
