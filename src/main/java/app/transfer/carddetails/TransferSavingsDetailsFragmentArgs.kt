package app.transfer.carddetails

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the savings transfer details screen. callerFlag defaults to the text "null", as
 * SavingsToSavingsDetailDirections sends it.
 */
data class TransferSavingsDetailsFragmentArgs(
	val callerFlag: String? = "null"
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): TransferSavingsDetailsFragmentArgs {
			bundle.classLoader = TransferSavingsDetailsFragmentArgs::class.java.classLoader
			return TransferSavingsDetailsFragmentArgs(
				if (bundle.containsKey("callerFlag")) bundle.getString("callerFlag") else "null"
			)
		}
	}
}
