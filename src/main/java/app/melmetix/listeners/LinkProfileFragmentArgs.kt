/*
 * Reads the employer details handed to the link profile screen from its argument Bundle.
 * fromBundle on the companion passes the call to Factory, which rejects a missing key or a null
 * value with IllegalArgumentException.
 */
package app.melmetix.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import java.io.Serializable

class LinkProfileFragmentArgs(
	val employerDetails: EmployerDetails
) : NavArgs {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LinkProfileFragmentArgs) return false
		if (this.employerDetails != other.employerDetails) return false
		return true
	}

	override fun hashCode(): Int =
			employerDetails.hashCode()

	override fun toString(): String = "LinkProfileFragmentArgs(employerDetails=$employerDetails)"

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): LinkProfileFragmentArgs = Factory.fromBundle(bundle)
	}

	object Factory {
		@JvmStatic
		fun fromBundle(bundle: Bundle): LinkProfileFragmentArgs {
			// Setting the class loader lets the Bundle restore the app's own EmployerDetails class
			// when the value is read.
			bundle.classLoader = LinkProfileFragmentArgs::class.java.classLoader
			val __employerDetails : EmployerDetails?
			if (bundle.containsKey("employerDetails")) {
				// Accepts either interface; any other type throws before the Bundle is read.
				if (Parcelable::class.java.isAssignableFrom(EmployerDetails::class.java) ||
						Serializable::class.java.isAssignableFrom(EmployerDetails::class.java)) {
					__employerDetails = bundle.get("employerDetails") as EmployerDetails?
				} else {
					throw UnsupportedOperationException(EmployerDetails::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// The key can be present yet hold null; that case is rejected as well.
				if (__employerDetails == null) {
					throw IllegalArgumentException("Argument \"employerDetails\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"employerDetails\" is missing and does not have an android:defaultValue")
			}
			return LinkProfileFragmentArgs(__employerDetails)
		}
	}
}
