/*
 * Navigation action from the bill-pay detail screen to the manage-payee screen. All four values
 * are required here and are always written, so the defaults in ManagePayeeFragmentArgs.fromBundle
 * never apply when this action is used. Equality and hashing cover all four fields in declaration
 * order.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class BillPayDetailToManagePayeeDirections(
    val cardId: String,
    val isManagePayee: Boolean,
    val feeAmount: String,
    val isBillPayOnBoardFlow: Boolean
) : NavDirections {

    override val actionId = R.id.action_billPayDetail_to_managePayeeFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("cardId", this.cardId)
            result.putBoolean("isManagePayee", this.isManagePayee)
            // The fee travels as text, not a number, and the receiving args read it back with
            // getString.
            result.putString("feeAmount", this.feeAmount)
            result.putBoolean("isBillPayOnBoardFlow", this.isBillPayOnBoardFlow)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillPayDetailToManagePayeeDirections) return false

        if (cardId != other.cardId) return false
        if (isManagePayee != other.isManagePayee) return false
        if (feeAmount != other.feeAmount) return false
        if (isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 before adding the next field, so swapping
        // two values changes the result.
        var result = cardId.hashCode()
        result = 31 * result + (if (isManagePayee) 1 else 0)
        result = 31 * result + feeAmount.hashCode()
        result = 31 * result + (if (isBillPayOnBoardFlow) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionBillPayDetailToManagePayeeFragment(cardId=$cardId, " +
                "isManagePayee=$isManagePayee, feeAmount=$feeAmount, " +
                "isBillPayOnBoardFlow=$isBillPayOnBoardFlow)"
    }
}
