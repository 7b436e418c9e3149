/*
 * Builds BillerSearchViewModel with the given repository for ViewModelProvider.
 */
package app.billpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class BillerSearchViewModelFactory(private val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Returns a BillerSearchViewModel whatever modelClass is asked for, so the unchecked cast only
     * holds when T is that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BillerSearchViewModel(gatewayRepository) as T
    }
}
