/*
 * Navigation action from bill pay to its detail screen, carrying an onboarding flag and a fee
 * string.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class ActionBillPayToBillPayDetail(
    val isBillPayOnBoardFlow: Boolean = false,
    val feeAmount: String = "0.00"
) : NavDirections {

    override val actionId: Int get() = R.id.action_billPay_to_billPayDetail

    /**
     * Built fresh on each read; the keys match the property names, and default values are written
     * too.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("isBillPayOnBoardFlow", this.isBillPayOnBoardFlow)
        result.putString("feeAmount", this.feeAmount)
        return result
    }

    override fun toString(): String = "ActionBillPayToBillPayDetail(" +
            "isBillPayOnBoardFlow=" + isBillPayOnBoardFlow + ", " +
            "feeAmount=" + feeAmount + ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionBillPayToBillPayDetail) return false
        if (isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) return false
        if (feeAmount != other.feeAmount) return false
        return true
    }

    override fun hashCode(): Int {
        // The flag gives 1 or 0, then the fee hash is folded in with 31, so true gives 31 +
        // feeAmount.hashCode(), matching equals.
        var result = if (isBillPayOnBoardFlow) 1 else 0
        result = 31 * result + feeAmount.hashCode()
        return result
    }
}
