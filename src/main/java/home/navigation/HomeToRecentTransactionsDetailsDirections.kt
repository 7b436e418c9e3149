/*
 * Navigation action from home to the recent-transactions details screen. Each read of arguments
 * builds a fresh Bundle holding a RecipientCompany and two display flags. The company is stored as
 * Parcelable when its class implements Parcelable, and as Serializable otherwise. equals and
 * hashCode cover all three fields, so directions with identical values compare equal.
 */
package home.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import java.io.Serializable

class HomeToRecentTransactionsDetailsDirections(val selectedOrganization: RecipientCompany, val isFromHome:Boolean = true, val showBottomNav:Boolean = true) :
    NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_recentTransactionsDetails

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("isFromHome", this.isFromHome)
        // The check looks at the declared class rather than the instance, so RecipientCompany's
        // type alone fixes the branch. If the type is neither Parcelable nor Serializable, every
        // read of arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
            result.putParcelable("selectedOrganization", this.selectedOrganization as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
                throw UnsupportedOperationException(RecipientCompany::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("selectedOrganization", this.selectedOrganization as Serializable)
        }

        result.putBoolean("showBottomNav", this.showBottomNav)
        return result
    }

    override fun toString(): String {
        return "ActionHomeFragmentToRecentTransactionsDetails(selectedOrganization=$selectedOrganization, isFromHome=$isFromHome, showBottomNav=$showBottomNav)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HomeToRecentTransactionsDetailsDirections

        if (selectedOrganization != other.selectedOrganization) return false
        if (isFromHome != other.isFromHome) return false
        if (showBottomNav != other.showBottomNav) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selectedOrganization.hashCode()
        // Combines the fields with the usual 31 multiplier, counting true as 1 and false as 0. For
        // example, a company hash h with true and false gives (31*h+1)*31+0 = 961h+31, wrapping on
        // Int overflow.
        result = 31 * result + (if (isFromHome) 1 else 0)
        result = 31 * result + (if (showBottomNav) 1 else 0)
        return result
    }
}
