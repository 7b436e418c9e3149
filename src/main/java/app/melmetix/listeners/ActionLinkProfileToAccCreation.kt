/*
 * Navigation action from profile linking to account creation. It packs an integer status key and
 * an EmployerDetails object into the argument Bundle, choosing Parcelable or Serializable storage
 * at runtime.
 */
package app.melmetix.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import java.io.Serializable

data class ActionLinkProfileToAccCreation(
    private val statusKey: Int,
    private val employerDetails: EmployerDetails
) : NavDirections {
    override val actionId: Int get() = R.id.action_linkProfile_to_accCreation

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putInt("statusKey", this.statusKey)
        // Parcelable is checked first, so a type implementing both is stored as Parcelable. The
        // check looks at the class rather than the instance, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(EmployerDetails::class.java)) {
            result.putParcelable("employerDetails", this.employerDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EmployerDetails::class.java)) {
            result.putSerializable("employerDetails", this.employerDetails as Serializable)
        } else {
            throw UnsupportedOperationException(EmployerDetails::class.java.name + " must implement Parcelable or Serializable or must" +
                    " be an Enum.")
        }
        return result
    }
}
