/*
 * Lets ViewModelProvider build view models with a GatewayRepository, but modelClass is ignored and
 * every request yields an OrgDisclosureViewModel cast to T.
 */
package app.viewmodel.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class ViewModelFactory(val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OrgDisclosureViewModel(gatewayRepository) as T
    }
}
