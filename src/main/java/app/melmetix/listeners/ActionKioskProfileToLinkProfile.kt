/*
 * Describes navigation from the kiosk profile screen to the link profile screen, carrying one
 * EmployerDetails value. The argument bundle is built fresh on each read. Equality and hashing
 * depend only on the employer details.
 */
package app.melmetix.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import java.io.Serializable

class ActionKioskProfileToLinkProfile(
    val employerDetails: EmployerDetails
) : NavDirections {
    override val actionId: Int = R.id.action_kioskProfile_to_linkProfile

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a type that implements both interfaces is stored with
            // putParcelable. The args readers in this package read it back with bundle.get, which
            // accepts either form.
            if (Parcelable::class.java.isAssignableFrom(EmployerDetails::class.java)) {
                result.putParcelable("employerDetails", this.employerDetails as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EmployerDetails::class.java)) {
                result.putSerializable("employerDetails", this.employerDetails as Serializable)
            } else {
                // This is reached only when EmployerDetails implements neither interface; in that
                // case every read of arguments throws.
                throw java.lang.UnsupportedOperationException(
                    EmployerDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionKioskProfileToLinkProfile) return false

        if (employerDetails != other.employerDetails) return false

        return true
    }

    override fun hashCode(): Int {
        return employerDetails.hashCode()
    }

    override fun toString(): String {
        return "ActionKioskProfileToLinkProfile(employerDetails=$employerDetails)"
    }


}
