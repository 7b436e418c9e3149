/*
 * Supplies a VirtualCardActivationViewModel with the given repository for any requested class;
 * asking for another ViewModel type fails at the unchecked cast.
 */
package app.viewmodel.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class VirtualCardActivationViewModelFactory(
    private val repository: GatewayRepository
): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VirtualCardActivationViewModel(repository) as T
    }

}
