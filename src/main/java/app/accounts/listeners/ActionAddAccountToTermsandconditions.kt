/*
 * A navigation action that sends one terms-and-conditions string to the destination bound to
 * R.id.action_addAccount_to_termsandconditions. The navigation library reads actionId and
 * arguments when this action is navigated.
 */
package app.accounts.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class ActionAddAccountToTermsandconditions(private val termsCondition: String) :
    NavDirections {
    override val actionId: Int = R.id.action_addAccount_to_termsandconditions

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key must match the argument name the destination reads. Each access of arguments
            // builds a new Bundle.
            result.putString("termsCondition", this.termsCondition)
            return result
        }

    override fun toString(): String {
        return "ActionAddAccountToTermsandconditions(termsCondition=$termsCondition)"
    }

    override fun hashCode(): Int {
        return termsCondition.hashCode()
    }

    /**
     * Equality and hashCode depend only on termsCondition, so two actions carrying the same string
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAddAccountToTermsandconditions) return false
        if (this.termsCondition != other.termsCondition) return false
        return true
    }
}
