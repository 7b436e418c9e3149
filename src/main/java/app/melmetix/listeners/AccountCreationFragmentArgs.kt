/*
 * Rebuilds the account creation screen's navigation arguments from a Bundle. It checks that both
 * required keys exist and that the employer details are not null. A missing key or a null value
 * throws IllegalArgumentException, and the data class then gives value equality over the two
 * fields.
 */
package app.melmetix.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import java.io.Serializable

data class AccountCreationFragmentArgs(
    val statusKey: Int,
    val employerDetails: EmployerDetails
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountCreationFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel EmployerDetails.
            bundle.setClassLoader(AccountCreationFragmentArgs::class.java.classLoader)
            val __statusKey : Int?
            if (bundle.containsKey("statusKey")) {
                // getInt cannot return null, so a present statusKey needs no null check; only its
                // absence fails.
                __statusKey = bundle.getInt("statusKey")
            } else {
                throw IllegalArgumentException("Required argument \"statusKey\" is missing and does not have an android:defaultValue")
            }
            val __employerDetails : EmployerDetails?
            if (bundle.containsKey("employerDetails")) {
                // This test is on the declared class, not the stored value, so it gives the same
                // answer on every call.
                if (Parcelable::class.java.isAssignableFrom(EmployerDetails::class.java)
                    || Serializable::class.java.isAssignableFrom(EmployerDetails::class.java)
                ) {
                    // bundle.get returns the object untyped; the nullable cast passes a stored
                    // null through to the check below.
                    __employerDetails = bundle.get("employerDetails") as EmployerDetails?
                } else {
                    throw java.lang.UnsupportedOperationException(
                        EmployerDetails::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__employerDetails == null) {
                    throw IllegalArgumentException("Argument \"employerDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"employerDetails\" is missing and does not have an android:defaultValue")
            }
            return AccountCreationFragmentArgs(__statusKey, __employerDetails)
        }
    }
}
