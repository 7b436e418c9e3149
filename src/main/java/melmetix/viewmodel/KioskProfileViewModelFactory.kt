/*
 * Ignores modelClass and always returns a new KioskProfileViewModel built with repository, cast to
 * T.
 */
package melmetix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class KioskProfileViewModelFactory(val repository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = KioskProfileViewModel(repository) as T
}
