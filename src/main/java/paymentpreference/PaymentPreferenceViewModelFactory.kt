/*
 * Lets ViewModelProvider build a PaymentPreferenceViewModel with a given GatewayRepository.
 */
package paymentpreference

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

@Suppress("UNCHECKED_CAST")
class PaymentPreferenceViewModelFactory(val repository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Returns a PaymentPreferenceViewModel whatever modelClass asks for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PaymentPreferenceViewModel(repository) as T
    }

}
