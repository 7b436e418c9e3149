/*
 * Navigation action from the accounts screen to the add-missed-accounts screen, passing a payment
 * type key and two flow flags as Bundle arguments. Equality and hashing cover all three fields.
 */
package app.accounts.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * As in the other directions, the key defaults to the text "null" rather than a null reference.
 */
class AddMissedAccountsDirections(
    val paymentTypeKey: String? = "null",
    val isOnBoardFlow: Boolean = false,
    val isOnDemandFlow: Boolean = false
) : NavDirections {

    override val actionId: Int = R.id.action_accounts_to_addMissedAccounts

    override val arguments: Bundle
        get() {
            val result: Bundle = Bundle()
            result.putString("paymentTypeKey", this.paymentTypeKey)
            result.putBoolean("isOnBoardFlow", this.isOnBoardFlow)
            result.putBoolean("isOnDemandFlow", this.isOnDemandFlow)
            return result
        }

    override fun toString(): String {
        return "ActionAccountsToAddMissedAccounts(paymentTypeKey=$paymentTypeKey, isOnBoardFlow=$isOnBoardFlow, isOnDemandFlow=$isOnDemandFlow)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddMissedAccountsDirections) return false
        if (this.paymentTypeKey != other.paymentTypeKey) return false
        if (this.isOnBoardFlow != other.isOnBoardFlow) return false
        if (this.isOnDemandFlow != other.isOnDemandFlow) return false

        return true
    }

    /**
     * A null key counts as 0 and each flag adds 1 or 0 after multiplying by 31; for example, a
     * null key with both flags true gives 0, then 1, then 32.
     */
    override fun hashCode(): Int {
        var result = this.paymentTypeKey?.hashCode() ?: 0
        result = 31 * result + (if (this.isOnBoardFlow) 1 else 0)
        result = 31 * result + (if (this.isOnDemandFlow) 1 else 0)
        return result
    }
}
