/*
 * Rebuilds the refund screen's navigation arguments from a Bundle into a typed holder. fromBundle
 * requires selectedOrganization, transactionData and totalTransferAmount to be present and
 * non-null, and throws IllegalArgumentException otherwise. isFromHome is optional and falls back
 * to false. The two object arguments are read with the untyped Bundle.get and then cast, after
 * checking that their classes are Parcelable or Serializable.
 */
package app.ondemand

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData
import java.io.Serializable

public data class OnDemandRefundFragmentArgs(
  public val selectedOrganization: RecipientCompany,
  public val transactionData: TransactionData,
  public val totalTransferAmount: String,
  public val isFromHome: Boolean,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OnDemandRefundFragmentArgs {
      // The Bundle uses this class's loader so it can unparcel the app's own RecipientCompany and
      // TransactionData types. Without it, unmarshalling custom parcelables can fail.
      bundle.setClassLoader(OnDemandRefundFragmentArgs::class.java.classLoader)
      val __isFromHome : Boolean
      // This is the only argument with a fallback: a missing key gives false instead of an error.
      if (bundle.containsKey("isFromHome")) {
        __isFromHome = bundle.getBoolean("isFromHome")
      } else {
        __isFromHome = false
      }
      val __selectedOrganization : RecipientCompany?
      if (bundle.containsKey("selectedOrganization")) {
        // The check looks at the declared class, not the stored value, so it gives the same answer
        // on every call. The cast below still throws ClassCastException if the key holds some
        // other type.
        if (Parcelable::class.java.isAssignableFrom(RecipientCompany::class.java) ||
            Serializable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
          __selectedOrganization = bundle.get("selectedOrganization") as RecipientCompany?
        } else {
          throw UnsupportedOperationException(RecipientCompany::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected with its own message, separate from the
        // missing-key case.
        if (__selectedOrganization == null) {
          throw IllegalArgumentException("Argument \"selectedOrganization\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedOrganization\" is missing and does not have an android:defaultValue")
      }
      val __transactionData : TransactionData?
      if (bundle.containsKey("transactionData")) {
        if (Parcelable::class.java.isAssignableFrom(TransactionData::class.java) ||
            Serializable::class.java.isAssignableFrom(TransactionData::class.java)) {
          __transactionData = bundle.get("transactionData") as TransactionData?
        } else {
          throw UnsupportedOperationException(TransactionData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__transactionData == null) {
          throw IllegalArgumentException("Argument \"transactionData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transactionData\" is missing and does not have an android:defaultValue")
      }
      val __totalTransferAmount : String?
      if (bundle.containsKey("totalTransferAmount")) {
        // getString returns null both for a stored null and for a non-String value under this key,
        // so both cases fail here.
        __totalTransferAmount = bundle.getString("totalTransferAmount")
        if (__totalTransferAmount == null) {
          throw IllegalArgumentException("Argument \"totalTransferAmount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"totalTransferAmount\" is missing and does not have an android:defaultValue")
      }
      // The constructor takes the arguments in declaration order, which is not the order they were
      // read in.
      return OnDemandRefundFragmentArgs(__selectedOrganization, __transactionData,
          __totalTransferAmount, __isFromHome)
    }
  }
}
