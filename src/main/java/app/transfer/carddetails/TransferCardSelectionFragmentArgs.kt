/*
 * Reads the card selection screen's "fund_key" argument from a Bundle. A missing key yields the
 * two-quote default text, while a present key mapped to null throws IllegalArgumentException.
 */
package app.transfer.carddetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransferCardSelectionFragmentArgs(
	val fundKey: String = "\"\""
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): TransferCardSelectionFragmentArgs {
			bundle.classLoader = TransferCardSelectionFragmentArgs::class.java.classLoader
			return TransferCardSelectionFragmentArgs(
				if (bundle.containsKey("fund_key")) {
					bundle.getString("fund_key") ?: throw IllegalArgumentException("Argument \"fund_key\" is marked as non-null but was passed a null value.")
				} else {
					"\"\""
				}
			)
		}
	}
}
