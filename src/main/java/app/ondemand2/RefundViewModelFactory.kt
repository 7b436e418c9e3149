/*
 * Lets a ViewModelProvider build RefundViewModel with the given GatewayRepository, which the
 * ViewModel needs in its constructor.
 */
package app.ondemand2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class RefundViewModelFactory(private val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RefundViewModel(gatewayRepository) as T
}
