/*
 * Rebuilds the kiosk profile screen's four required navigation arguments from a Bundle. Keys are
 * checked in a fixed order: mobilePhone, organizationID, disclosureKey, then employerDetails. The
 * first missing key or null value throws IllegalArgumentException, so later keys go unchecked. A
 * fully valid bundle yields a data class with value equality.
 */
package app.melmetix.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import java.io.Serializable

data class KioskProfileFragmentArgs(
    val mobilePhone: String,
    val organizationID: String,
    val disclosureKey: Int,
    val employerDetails: EmployerDetails
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KioskProfileFragmentArgs {
            // The class loader is set before any read so that EmployerDetails can be unparcelled.
            bundle.setClassLoader(KioskProfileFragmentArgs::class.java.classLoader)
            val __mobilePhone : String?
            if (bundle.containsKey("mobilePhone")) {
                // A key that is present but holds null is told apart from an absent key. Both
                // throw, but with different messages.
                __mobilePhone = bundle.getString("mobilePhone")
                if (__mobilePhone == null) {
                    throw IllegalArgumentException("Argument \"mobilePhone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobilePhone\" is missing and does not have an android:defaultValue")
            }
            val __organizationID : String?
            if (bundle.containsKey("organizationID")) {
                // The same rule as for mobilePhone applies here: only a null string fails, so an
                // empty one passes.
                __organizationID = bundle.getString("organizationID")
                if (__organizationID == null) {
                    throw IllegalArgumentException("Argument \"organizationID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"organizationID\" is missing and does not have an android:defaultValue")
            }
            val __disclosureKey : Int?
            if (bundle.containsKey("disclosureKey")) {
                // getInt has no null form, so only presence is checked. A value of another type
                // reads as 0.
                __disclosureKey = bundle.getInt("disclosureKey")
            } else {
                throw IllegalArgumentException("Required argument \"disclosureKey\" is missing and does not have an android:defaultValue")
            }
            val __employerDetails : EmployerDetails?
            if (bundle.containsKey("employerDetails")) {
                // This test is on the declared class, so it gives the same answer every time. The
                // value is read with bundle.get, whether putParcelable or putSerializable wrote
                // it.
                if (Parcelable::class.java.isAssignableFrom(EmployerDetails::class.java)
                    || Serializable::class.java.isAssignableFrom(EmployerDetails::class.java)
                ) {
                    // A stored null passes through the cast to the check below; a value of another
                    // type throws ClassCastException.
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
            return KioskProfileFragmentArgs(__mobilePhone, __organizationID, __disclosureKey, __employerDetails)
        }
    }
}
