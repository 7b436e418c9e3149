/*
 * Reads the confirmation screen's "callerFlag" argument from a Bundle. A missing key yields the
 * default text "0", while a present key mapped to null throws IllegalArgumentException.
 */
package app.transfer.carddetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransferConfirmationFragmentArgs(
	val callerFlag: String = "0"
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): TransferConfirmationFragmentArgs {
			bundle.classLoader = TransferConfirmationFragmentArgs::class.java.classLoader
			return TransferConfirmationFragmentArgs(
				if (bundle.containsKey("callerFlag")) {
					bundle.getString("callerFlag") ?: throw IllegalArgumentException("Argument \"callerFlag\" is marked as non-null but was passed a null value.")
				} else {
					"0"
				}
			)
		}
	}
}
