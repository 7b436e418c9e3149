/*
 * Builds CustomCardMainViewModel with the given repository for ViewModelProvider; create returns
 * that type for any requested class, so the unchecked cast only holds when it is the one
 * requested.
 */
package app.customcard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class CustomCardMainViewModelFactory(
    val gatewayRepository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
        return CustomCardMainViewModel(gatewayRepository) as T
    }
}
