/*
 * Navigation action from the on-demand summary to pay confirmation, packing the required amount
 * and a same-day ACH flag (false by default) into its arguments.
 */
package app.ondemand

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionOnDemandSummaryToPayConfirmation(
    @JvmField
    val amount: String,
    @JvmField
    val isSameDayAch: Boolean = false
) : NavDirections {
    override val actionId: Int get() = R.id.action_onDemandSummary_to_payConfirmation
    /**
     * A new Bundle is built on every read; its keys match the ones
     * OnDemandPayFragmentArgs.fromBundle looks for.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("isSameDayAch", this.isSameDayAch)
        result.putString("amount", this.amount)
        return result
    }
}
