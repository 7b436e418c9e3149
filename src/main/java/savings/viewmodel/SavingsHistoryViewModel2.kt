/*
 * Holds a savings history list and an optional label; reading history before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package savings.viewmodel

import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsHistory

class SavingsHistoryViewModel2(gatewayRepository: GatewayRepository): ViewModel() {
    lateinit var history: ArrayList<SavingsHistory>
    var label: String? = null
}
