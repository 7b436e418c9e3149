/*
 * Navigation action from the on-demand pay screen to the SelleLia destination, carrying a division
 * key that defaults to the literal text "null".
 */
package app.ondemand

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionOnDemandPayToSelleLia(
    @JvmField
    val divisionKey: String? = "null"
) : NavDirections {
    override val actionId: Int get() = R.id.action_onDemandPay_to_selleLia
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("divisionKey", this.divisionKey)
        return result
    }
}
