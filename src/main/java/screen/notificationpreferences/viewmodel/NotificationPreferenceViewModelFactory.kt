/*
 * Builds a NotificationPreferenceViewModel with the given repository for ViewModelProvider and
 * casts it to whatever ViewModel class is requested.
 */
package screen.notificationpreferences.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class NotificationPreferenceViewModelFactory(private val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NotificationPreferenceViewModel(
            gatewayRepository
        ) as T

    }
}
