/*
 * Navigation action from home to recent transactions that carries only a RecipientCompany under
 * the key selectedOrganization. Each read of arguments builds a new Bundle. equals and hashCode
 * rely solely on the company, so they follow RecipientCompany's own equality.
 */
package home.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import java.io.Serializable

class HomeToRecentTransactionsDirections(val selectedOrganization: RecipientCompany) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_recentTransactions

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable wins when the class supports both; a class supporting neither throws
        // UnsupportedOperationException whenever arguments is read.
        if (Parcelable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
            result.putParcelable("selectedOrganization", this.selectedOrganization as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
                throw UnsupportedOperationException(RecipientCompany::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("selectedOrganization", this.selectedOrganization as Serializable)
        }

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HomeToRecentTransactionsDirections

        if (selectedOrganization != other.selectedOrganization) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the company's hash directly, in line with equals, which compares only that field.
        return selectedOrganization.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeFragmentToRecentTransactions(selectedOrganization=$selectedOrganization)"
    }
}
