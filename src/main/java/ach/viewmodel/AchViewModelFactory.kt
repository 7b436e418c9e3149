/*
 * Supplies the lifecycle provider with view models built around the one GatewayRepository passed
 * to this factory.
 */
package ach.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AchViewModelFactory(private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns an AchViewModel whatever modelClass asks for.
        return AchViewModel(gatewayRepository) as T
    }
}
