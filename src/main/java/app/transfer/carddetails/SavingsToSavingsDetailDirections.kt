/*
 * Navigation action from the savings list to savings detail. Here callerFlag is nullable, and its
 * default is the literal text "null" rather than a null reference.
 */
package app.transfer.carddetails

import android.os.Bundle

import androidx.navigation.NavDirections

import com.belrarix.rapidpay.R

class SavingsToSavingsDetailDirections(val callerFlag: String? = "null") : NavDirections
        {
    override val actionId: Int get() = R.id.action_savings_to_savingsDetail

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("callerFlag", this.callerFlag)
        return result
    }

    override fun toString(): String = "ActionSavingsToSavingsDetail(callerFlag=$callerFlag)"

    // A null flag hashes to 0, which agrees with equals treating two null flags as equal.
    override fun hashCode(): Int = callerFlag?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SavingsToSavingsDetailDirections) return false
        if (this.callerFlag != other.callerFlag) return false
        return true
    }
}
