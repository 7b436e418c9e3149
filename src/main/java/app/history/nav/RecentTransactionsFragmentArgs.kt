/*
 * Rebuilds the recent transactions screen's single required argument from a Bundle. Each of three
 * cases throws an exception: a missing key, a null value, or an organization type that is neither
 * Parcelable nor Serializable.
 */
package app.history.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import java.io.Serializable

/**
 * Class RecentTransactionsFragmentArgs to handle the Argument/Navigation
 *
 */
data class RecentTransactionsFragmentArgs(val selectedOrganization: RecipientCompany) : NavArgs {
    companion object {
        /**
         * A method to fetch the passed Bundle Arguments between 2 Fragments
         * @param bundle Bundle
         * @return RecentTransactionsFragmentArgs
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecentTransactionsFragmentArgs {
            // The key checked is "selectedOrganization". When BundleArgsChecker.hasArgument
            // returns false there is no default to fall back to, so an IllegalArgumentException is
            // thrown.
            if (!BundleArgsChecker.hasArgument(bundle, "bundle",
                    RecentTransactionsFragmentArgs::class.java,
                    "selectedOrganization")
            ) {
                throw IllegalArgumentException("Required argument \"selectedOrganization\" is missing and does not have an android:defaultValue")
            }
            val selectedOrganization: RecipientCompany?
            if (Parcelable::class.java.isAssignableFrom(RecipientCompany::class.java)
                || Serializable::class.java.isAssignableFrom(RecipientCompany::class.java)
            ) {
                // The raw Bundle value is cast to the nullable type. A stored null passes the cast
                // and is rejected by the next check, while a value of another type fails the cast
                // itself.
                selectedOrganization = bundle["selectedOrganization"] as RecipientCompany?
                if (selectedOrganization == null) {
                    throw IllegalArgumentException("Argument \"selectedOrganization\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(RecipientCompany::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return RecentTransactionsFragmentArgs(selectedOrganization)
        }
    }
}
