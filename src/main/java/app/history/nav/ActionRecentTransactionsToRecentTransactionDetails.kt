/*
 * Describes navigation from the recent transactions list to one transaction's details. It carries
 * the chosen organization and two display flags, packed into a Bundle built from the data class
 * fields.
 */
package app.history.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import java.io.Serializable

data class ActionRecentTransactionsToRecentTransactionDetails(
    val selectedOrganization: RecipientCompany,
    val isFromHome: Boolean,
    val showBottomNav: Boolean
) : NavDirections {
    /**
     * A new Bundle holding three keys is built each time this property is read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isFromHome", this.isFromHome)
            // Parcelable is checked first, so a type implementing both interfaces is stored as a
            // parcel. A type implementing neither throws when arguments are read, not when the
            // object is constructed.
            if (Parcelable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
                result.putParcelable("selectedOrganization", this.selectedOrganization as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
                result.putSerializable("selectedOrganization", this.selectedOrganization as Serializable)
            } else {
                throw UnsupportedOperationException(RecipientCompany::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("showBottomNav", this.showBottomNav)
            return result
        }

    override val actionId: Int = R.id.action_recentTransactions_to_recentTransactionDetails
}
