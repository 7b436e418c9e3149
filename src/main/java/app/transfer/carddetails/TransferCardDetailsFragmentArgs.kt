package app.transfer.carddetails

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 *
 * class: [TransferCardDetailsFragmentArgs] is a generic class for navigating
 * between fragment. it holds data to be navigated to.
 *
 **/
data class TransferCardDetailsFragmentArgs(
    val manualSelection: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferCardDetailsFragmentArgs {
            // Sets the class loader before any read so values in the bundle can be unpacked.
            bundle.classLoader = TransferCardDetailsFragmentArgs::class.java.classLoader
            return TransferCardDetailsFragmentArgs(
                manualSelection = if (bundle.containsKey("manualSelection")){
                    bundle.getString("manualSelection")
                } else "null"
            )
        }

    } //end of companion object


} //End of TransferCardDetailsFragmentArgs
