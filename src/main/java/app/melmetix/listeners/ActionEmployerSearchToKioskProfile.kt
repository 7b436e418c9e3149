/*
 * Packs the arguments for the navigation action from employer search to the kiosk profile screen
 * into a Bundle under fixed string keys. Each read of arguments builds a new Bundle from the four
 * constructor values, and actionId names the action to follow.
 */
package app.melmetix.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import java.io.Serializable

data class ActionEmployerSearchToKioskProfile(
    val mobilePhone: String,
    val organizationID: String,
    val disclosureKey: Int,
    val employerDetails: EmployerDetails
) : NavDirections {  override val actionId: Int = R.id.action_employerSearch_to_kioskProfile

    override val arguments: Bundle
        get() {
        val result = Bundle()
        result.putString("mobilePhone", this.mobilePhone)
        result.putString("organizationID", this.organizationID)
        result.putInt("disclosureKey", this.disclosureKey)
        // EmployerDetails is checked for Parcelable first, so a type that is both is stored as
        // Parcelable. A type that is neither makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(EmployerDetails::class.java)) {
            result.putParcelable("employerDetails", this.employerDetails as Parcelable) }
        else if (Serializable::class.java.isAssignableFrom(EmployerDetails::class.java)) {
            result.putSerializable("employerDetails", this.employerDetails as Serializable) }
        else { throw UnsupportedOperationException(EmployerDetails::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.") }
    return result }
}
