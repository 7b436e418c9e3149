/*
 * Navigation action from savings detail to confirmation that passes callerFlag, default "0", as
 * its only argument; two instances are equal exactly when their flags are equal.
 */
package app.transfer.carddetails

import android.os.Bundle

import androidx.navigation.NavDirections

import com.belrarix.rapidpay.R

class SavingsDetailToConfirmationDirections(val callerFlag: String = "0") : NavDirections {
    override val actionId: Int get() = R.id.action_savingsDetail_to_confirmation

    /**
     * A new Bundle is built on each access, holding the flag under the key "callerFlag".
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("callerFlag", this.callerFlag)
        return result
    }

    override fun toString(): String = "ActionSavingsDetailToConfirmation(callerFlag=$callerFlag)"

    override fun hashCode(): Int = callerFlag.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SavingsDetailToConfirmationDirections) return false
        if (this.callerFlag != other.callerFlag) return false
        return true
    }
}
