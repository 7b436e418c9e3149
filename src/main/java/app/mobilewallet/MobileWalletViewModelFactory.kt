/*
 * Builds a MobileWalletViewModel around the given GatewayRepository for any requested ViewModel
 * class, casting it to T.
 */
package app.mobilewallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class MobileWalletViewModelFactory (private val gatewayRepository: GatewayRepository): ViewModelProvider.NewInstanceFactory () {
    override fun <T : ViewModel> create(modelClass: Class<T>) = MobileWalletViewModel(gatewayRepository) as T
}
