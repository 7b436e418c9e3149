/*
 * Carries four arguments from the transaction detail to the on-demand refund screen. Each read of
 * arguments writes them into a new Bundle. The flag and the amount go in as plain values. The
 * company and the transaction each go in as Parcelable or Serializable, depending on what their
 * class implements. The keys "isFromHome" and "selectedOrganization" are the same ones
 * RecentTransactionsDetailsFragmentArgs.fromBundle reads.
 */
package app.history.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData
import java.io.Serializable

data class ActionRecentTransactionsDetailToOnDemandRefund(
  val selectedOrganization: RecipientCompany,
  val transactionData: TransactionData,
  val totalTransferAmount: String,
  val isFromHome: Boolean
) : NavDirections {
  override val actionId: Int = R.id.action_recentTransactionsDetail_to_onDemandRefund

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("isFromHome", this.isFromHome)
      // If RecipientCompany is neither Parcelable nor Serializable, the getter throws before any
      // transaction data is written, so the part-filled Bundle is never returned.
      if (Parcelable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
        result.putParcelable("selectedOrganization", this.selectedOrganization as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
        result.putSerializable("selectedOrganization", this.selectedOrganization as Serializable)
      } else {
        throw UnsupportedOperationException(RecipientCompany::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // TransactionData gets the same choice, and each value is cast to the interface its class
      // was found to implement.
      if (Parcelable::class.java.isAssignableFrom(TransactionData::class.java)) {
        result.putParcelable("transactionData", this.transactionData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TransactionData::class.java)) {
        result.putSerializable("transactionData", this.transactionData as Serializable)
      } else {
        throw UnsupportedOperationException(TransactionData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // totalTransferAmount is stored exactly as given, as a String, with no formatting or
      // parsing.
      result.putString("totalTransferAmount", this.totalTransferAmount)
      return result
    }
}
