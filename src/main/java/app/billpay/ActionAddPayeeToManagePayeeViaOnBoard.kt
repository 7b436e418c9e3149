/*
 * Carries the same four add-payee arguments as ActionAddPayeeToManagePayeeFragment but is bound to
 * a different action id. arguments packs cardId, isManagePayee, feeAmount and isBillPayOnBoardFlow
 * into a Bundle each time it is read. equals and hashCode compare and hash all four fields, and
 * toString prints them.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class ActionAddPayeeToManagePayeeViaOnBoard(
    public val cardId: String,
    public val isManagePayee: Boolean,
    public val feeAmount: String,
    public val isBillPayOnBoardFlow: Boolean
) : NavDirections {
    /**
     * This id is the only thing that sets this class apart from the Fragment variant, so changing
     * it changes which navigation action runs.
     */
    public override val actionId: Int = R.id.action_addPayee_to_managePayeeViaOnBoard

    /**
     * The key strings must match exactly what the destination's argument parser expects; a
     * misspelled key just leaves that argument missing on the other side.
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
        // The exact class must match, so the look-alike Fragment action with equal fields is
        // treated as different.
        if (other == null || other !is ActionAddPayeeToManagePayeeViaOnBoard) return false
        if (this.cardId != other.cardId) return false
        if (this.isManagePayee != other.isManagePayee) return false
        if (this.feeAmount != other.feeAmount) return false
        if (this.isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = this.cardId.hashCode()
        result = 31 * result + (if (this.isManagePayee) 1 else 0)
        result = 31 * result + this.feeAmount.hashCode()
        result = 31 * result + (if (this.isBillPayOnBoardFlow) 1 else 0)
        return result
    }

    public override fun toString(): String =
            "ActionAddPayeeToManagePayeeViaOnBoard(cardId=${this.cardId}, isManagePayee=${this.isManagePayee}, feeAmount=${this.feeAmount}, isBillPayOnBoardFlow=${this.isBillPayOnBoardFlow})"
}
