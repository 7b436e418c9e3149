/*
 * Supplies ProfileViewModel to ViewModelProvider with the given gateway repository, ignoring
 * modelClass so the unchecked cast holds only for that class.
 */
package app.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class ProfileViewModelFactory(
    private val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ProfileViewModel(repository) as T
    }

}
