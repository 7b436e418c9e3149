/*
 * Wraps the one required argument for the move from history to recent transactions. Each read of
 * arguments builds a new Bundle that holds the selected company under "selectedOrganization".
 */
package app.history.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import java.io.Serializable

data class ActionHistoryToRecentTransactions(
  val selectedOrganization: RecipientCompany
) : NavDirections {
  override val actionId: Int = R.id.action_history_to_recentTransactions

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test is on the declared class, so Parcelable wins over Serializable. A class that is
      // neither throws UnsupportedOperationException, so every read of arguments would fail.
      if (Parcelable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
        result.putParcelable("selectedOrganization", this.selectedOrganization as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
        result.putSerializable("selectedOrganization", this.selectedOrganization as Serializable)
      } else {
        throw UnsupportedOperationException(RecipientCompany::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
