/*
 * Describes the navigation action from a recurring payment to the pay-bills screen. All four
 * arguments are strings or booleans, so they go into the Bundle directly with no type checks.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * feeAmount is kept as a String and passed through unchanged under its own key.
 */
class RecurringPaymentToPayBillsDirections(val cardId: String, val isManagePayee: Boolean,
                                           val feeAmount: String, val isBillPayOnBoardFlow: Boolean) : NavDirections {
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("cardId", this.cardId)
            bundle.putBoolean("isManagePayee", this.isManagePayee)
            bundle.putString("feeAmount", this.feeAmount)
            bundle.putBoolean("isBillPayOnBoardFlow", this.isBillPayOnBoardFlow)
            return bundle
        }

    override val actionId: Int = R.id.action_recurringPayment_to_payBillsFragment

    override fun toString(): String {
        return "ActionRecurringPaymentToPayBillsFragment(cardId=" + cardId + ", isManagePayee=" + isManagePayee + ", feeAmount=" + feeAmount + ", isBillPayOnBoardFlow=" + isBillPayOnBoardFlow + ")"
    }

    /**
     * Returns true only for another instance of exactly this class whose four fields all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != RecurringPaymentToPayBillsDirections::class.java) {
            return false
        }

        other as RecurringPaymentToPayBillsDirections

        if (cardId != other.cardId) {
            return false
        }
        if (isManagePayee != other.isManagePayee) {
            return false
        }
        if (feeAmount != other.feeAmount) {
            return false
        }
        if (isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) {
            return false
        }

        return true
    }

    /**
     * Each field is folded in with a multiplier of 31, and booleans count as 1 or 0. For example,
     * cardId "a" (97), isManagePayee true, feeAmount "b" (98) and isBillPayOnBoardFlow false give
     * 97, then 3008, then 93346, then 2893726.
     */
    override fun hashCode(): Int {
        var result = cardId.hashCode()
        result = 31 * result + (if (isManagePayee) 1 else 0)
        result = 31 * result + feeAmount.hashCode()
        result = 31 * result + (if (isBillPayOnBoardFlow) 1 else 0)
        return result
    }
}
