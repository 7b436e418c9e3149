/*
 * Navigation action from the organisation disclosure screen to the terms screen, carrying the
 * terms text as a single string argument.
 */
package app.virtualcard.activation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class TermsNavDirections(val termsCondition: String) : NavDirections {
    override val actionId = R.id.action_virtualCardOrgDisclosureFragment_to_termsFragment
    /**
     * A new Bundle is built on every read, with the text stored under the key termsCondition that
     * the destination reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("termsCondition", this.termsCondition)
            return result
        }

    override fun toString(): String {
        return "ActionVirtualCardOrgDisclosureFragmentToTermsFragment(termsCondition=$termsCondition)"
    }

    /**
     * Equality and the hash code both depend only on termsCondition, so two actions with the same
     * text are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermsNavDirections) return false
        if (termsCondition != other.termsCondition) return false
        return true
    }

    override fun hashCode(): Int {
        return termsCondition.hashCode()
    }
}
