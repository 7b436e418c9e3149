/*
 * Packages the eight values the summary screen needs into a navigation action for the summary
 * destination. A caller builds one instance and hands it to the navigation controller, which reads
 * actionId for the route and arguments for the Bundle. equals and hashCode both cover all eight
 * properties, so two instances built from the same values compare equal and hash alike.
 */
package app.ondemand

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class OnDemandToSummaryDirections(
    val transferAmount: String,
    val paymentTypeKey: Int,
    val linkToken: String,
    val recAccountKey: Int,
    val isAvailableWage: Boolean,
    val containsSameDayAchOrg: Boolean,
    val isSameDayAch: Boolean,
    val isNextPayPeriod: Boolean
) : NavDirections {

    override val actionId: Int get() {
        return R.id.action_onDemand_to_onDemandSummary
    }

    /**
     * A fresh Bundle is built on each read. The amount is stored under the key "transferAmt", not
     * under the property name, so the receiving side must read that key.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
            putBoolean("isAvailableWage", isAvailableWage)
            putBoolean("containsSameDayAchOrg", containsSameDayAchOrg)
            putBoolean("isSameDayAch", isSameDayAch)
            putBoolean("isNextPayPeriod", isNextPayPeriod)
            putString("transferAmt", transferAmount)
            putInt("paymentTypeKey", paymentTypeKey)
            putString("linkToken", linkToken)
            putInt("recAccountKey", recAccountKey)
        }
    }

    /**
     * Folds each property into a running value with multiplier 31, in declaration order. Booleans
     * add 1 or 0, so flipping only isNextPayPeriod changes the result by exactly 1.
     */
    override fun hashCode(): Int {
        var result = transferAmount.hashCode()
        result = result * 31 + paymentTypeKey
        result = result * 31 + linkToken.hashCode()
        result = result * 31 + recAccountKey
        result = result * 31 + (if (isAvailableWage) 1 else 0)
        result = result * 31 + (if (containsSameDayAchOrg) 1 else 0)
        result = result * 31 + (if (isSameDayAch) 1 else 0)
        result = result * 31 + (if (isNextPayPeriod) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionOnDemandToOnDemandSummary(transferAmt=$transferAmount, paymentTypeKey=$paymentTypeKey, " +
                "linkToken=$linkToken, recAccountKey=$recAccountKey, isAvailableWage=$isAvailableWage, " +
                "containsSameDayAchOrg=$containsSameDayAchOrg, isSameDayAch=$isSameDayAch, " +
                "isNextPayPeriod=$isNextPayPeriod)"
    }

    /**
     * Compares the same eight properties as hashCode and stops at the first mismatch. The strings
     * are compared by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OnDemandToSummaryDirections) {
            return false
        }
        if (transferAmount != other.transferAmount) {
            return false
        }
        if (paymentTypeKey != other.paymentTypeKey) {
            return false
        }
        if (linkToken != other.linkToken) {
            return false
        }
        if (recAccountKey != other.recAccountKey) {
            return false
        }
        if (isAvailableWage != other.isAvailableWage) {
            return false
        }
        if (containsSameDayAchOrg != other.containsSameDayAchOrg) {
            return false
        }
        if (isSameDayAch != other.isSameDayAch) {
            return false
        }
        return isNextPayPeriod == other.isNextPayPeriod
    }
}
