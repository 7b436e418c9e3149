/*
 * Open ViewModel base that keeps a GatewayRepository private and adds no members.
 */
package com.belrarix.rapidpay.core.base

import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

open class BaseViewModel(private val gatewayRepository: GatewayRepository) : ViewModel() {

}
