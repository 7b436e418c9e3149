/*
 * A ViewModel that takes a GatewayRepository but keeps no reference to it.
 */
package app.customcard.viewmodel

import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class CustomCardPlaceholderViewModel(
    gatewayRepository: GatewayRepository
) : ViewModel()
