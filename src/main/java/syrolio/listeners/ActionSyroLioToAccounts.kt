package syrolio.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Navigation to the accounts list of one payment type and account type.
 */
data class ActionSyroLioToAccounts(val paymentTypeKey: Int, val accountTypeId: Int) : NavDirections {
    override val actionId: Int get() = R.id.action_syroLio_to_accounts

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("paymentTypeKey", this.paymentTypeKey)
            result.putInt("accountTypeId", this.accountTypeId)
            return result
        }
}
