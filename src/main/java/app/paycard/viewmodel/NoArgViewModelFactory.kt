/*
 * Supplies NoArgViewModel instances; the repository parameter is accepted but never stored or
 * used, and create ignores the requested class.
 */
package app.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class NoArgViewModelFactory(repository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NoArgViewModel() as T
    }
}
