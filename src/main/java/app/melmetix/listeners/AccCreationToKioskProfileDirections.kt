/*
 * Packages the arguments for the navigation action from account creation to the kiosk profile
 * screen. The navigation component reads actionId to pick the route and arguments to fill the
 * destination. The getter builds a new Bundle on every read, holding the phone number,
 * organization id, disclosure key and employer details. Equality, hashing and toString all use
 * these four values, so two instances built from equal values compare equal.
 */
package app.melmetix.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import java.io.Serializable

class AccCreationToKioskProfileDirections(
		private val mobilePhone: String,
		private val organizationID: String,
		private val disclosureKey: Int,
		private val employerDetails: EmployerDetails
) : NavDirections {
    /**
     * Resource id of this action in the navigation graph.
     */
    override val actionId: Int = R.id.action_accCreation_to_kioskProfile

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("mobilePhone", this.mobilePhone)
            result.putString("organizationID", this.organizationID)
            result.putInt("disclosureKey", this.disclosureKey)
			// The check runs at runtime on the EmployerDetails class and prefers Parcelable when
			// both interfaces apply; if neither applies, reading arguments throws, so the
			// navigation fails there.
			if (Parcelable::class.java.isAssignableFrom(EmployerDetails::class.java)) {
				result.putParcelable("employerDetails", this.employerDetails as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(EmployerDetails::class.java)) {
				result.putSerializable("employerDetails", this.employerDetails as Serializable)
			} else {
				throw UnsupportedOperationException(EmployerDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccCreationToKioskProfileDirections) return false
        if (this.mobilePhone != other.mobilePhone) return false
        if (this.organizationID != other.organizationID) return false
        if (this.disclosureKey != other.disclosureKey) return false
        if (this.employerDetails != other.employerDetails) return false
        return true
    }

    /**
     * Folds the four field hashes with multiplier 31; with hashes 1, 2, 3 and 4 it gives
     * 31*(31*(31*1+2)+3)+4 = 31810.
     */
    override fun hashCode(): Int =
			31 * (31 * (31 * mobilePhone.hashCode() + organizationID.hashCode()) + disclosureKey) + employerDetails.hashCode()

    override fun toString(): String = "ActionAccCreationToKioskProfile(mobilePhone=$mobilePhone, organizationID=$organizationID, disclosureKey=$disclosureKey, employerDetails=$employerDetails)"
}
