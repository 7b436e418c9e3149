/*
 * Describes one navigation action with four arguments. actionId names the action. The arguments
 * getter copies cardId, isManagePayee, feeAmount and isBillPayOnBoardFlow into a Bundle under
 * fixed string keys. equals, hashCode and toString work by value over those same four fields, so
 * two instances built with the same values compare equal.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class ActionAddPayeeToManagePayeeFragment(
    public val cardId: String,
    public val isManagePayee: Boolean,
    public val feeAmount: String,
    public val isBillPayOnBoardFlow: Boolean
) : NavDirections {
    public override val actionId: Int = R.id.action_addPayee_to_managePayeeFragment

    /**
     * A new Bundle is built on each read, so a caller that edits the returned Bundle does not
     * change this object. The receiving screen must read back the same four key strings.
     */
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("cardId", this.cardId)
            result.putBoolean("isManagePayee", this.isManagePayee)
            result.putString("feeAmount", this.feeAmount)
            result.putBoolean("isBillPayOnBoardFlow", this.isBillPayOnBoardFlow)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check needs exactly this class, so an ActionAddPayeeToManagePayeeViaOnBoard holding
        // identical values is still not equal.
        if (other == null || other !is ActionAddPayeeToManagePayeeFragment) return false
        if (this.cardId != other.cardId) return false
        if (this.isManagePayee != other.isManagePayee) return false
        if (this.feeAmount != other.feeAmount) return false
        if (this.isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = this.cardId.hashCode()
        // Booleans are folded in as 1 or 0. With cardId hash h, isManagePayee true, feeAmount hash
        // f and the flag false, the result is ((31*h + 1)*31 + f)*31 + 0, which wraps on Int
        // overflow.
        result = 31 * result + (if (this.isManagePayee) 1 else 0)
        result = 31 * result + this.feeAmount.hashCode()
        result = 31 * result + (if (this.isBillPayOnBoardFlow) 1 else 0)
        return result
    }

    public override fun toString(): String =
            "ActionAddPayeeToManagePayeeFragment(cardId=${this.cardId}, isManagePayee=${this.isManagePayee}, feeAmount=${this.feeAmount}, isBillPayOnBoardFlow=${this.isBillPayOnBoardFlow})"
}
