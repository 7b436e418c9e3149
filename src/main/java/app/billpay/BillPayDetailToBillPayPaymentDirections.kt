/*
 * Navigation action from the bill-pay detail screen to the bill-pay payment screen, carrying a
 * card id string and a scheduled-bills flag; the navigation component uses actionId to pick the
 * route and arguments to fill the destination.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class BillPayDetailToBillPayPaymentDirections(
    val cardId: String = "false",
    val isScheduledBills: Boolean = false
) : NavDirections {

    override val actionId = R.id.action_billPayDetail_to_billPayPayment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read, and its keys must match the names the
            // destination reads.
            val result = Bundle()
            result.putString("cardId", this.cardId)
            result.putBoolean("isScheduledBills", this.isScheduledBills)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillPayDetailToBillPayPaymentDirections) return false

        if (cardId != other.cardId) return false
        if (isScheduledBills != other.isScheduledBills) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardId.hashCode()
        // Booleans add 1 or 0 to the hash; for example cardId "a" (hash 97) with true gives 31 *
        // 97 + 1 = 3008.
        result = 31 * result + (if (isScheduledBills) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionBillPayDetailToBillPayPayment(cardId=$cardId, isScheduledBills=$isScheduledBills)"
    }
}
