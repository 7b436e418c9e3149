/*
 * Rebuilds the detail screen's arguments from a Bundle. Both flags default to false when their key
 * is absent. selectedOrganization is required, and fromBundle throws IllegalArgumentException when
 * it is missing or null.
 */
package app.history.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import java.io.Serializable

data class RecentTransactionsDetailsFragmentArgs(
  val selectedOrganization: RecipientCompany,
  val isFromHome: Boolean,
  val showBottomNav: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecentTransactionsDetailsFragmentArgs {
      // Setting the class loader lets a Parcelable stored in the Bundle be rebuilt with the app's
      // own classes when it is read.
      bundle.setClassLoader(RecentTransactionsDetailsFragmentArgs::class.java.classLoader)
      val __isFromHome : Boolean
      if (bundle.containsKey("isFromHome")) {
        __isFromHome = bundle.getBoolean("isFromHome")
      } else {
        __isFromHome = false
      }
      val __selectedOrganization : RecipientCompany?
      if (bundle.containsKey("selectedOrganization")) {
        // The value is read with bundle.get and cast whether the class is Parcelable or
        // Serializable. Any other class throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(RecipientCompany::class.java) ||
            Serializable::class.java.isAssignableFrom(RecipientCompany::class.java)) {
          __selectedOrganization =
              bundle.get("selectedOrganization") as RecipientCompany?
        } else {
          throw UnsupportedOperationException(RecipientCompany::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedOrganization == null) {
          throw IllegalArgumentException("Argument \"selectedOrganization\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedOrganization\" is missing and does not have an android:defaultValue")
      }
      val __showBottomNav : Boolean
      if (bundle.containsKey("showBottomNav")) {
        __showBottomNav = bundle.getBoolean("showBottomNav")
      } else {
        __showBottomNav = false
      }
      // The company comes first here, in the order the class declares its fields, not in the order
      // the keys were read.
      return RecentTransactionsDetailsFragmentArgs(__selectedOrganization, __isFromHome,
          __showBottomNav)
    }
  }
}
