/*
 * Holds the navigation argument for the automatic transfer screen and rebuilds it from a Bundle
 * through the NavArgs fromBundle convention.
 */
package app.autotransfer

import android.os.Bundle
import androidx.navigation.NavArgs

data class AutomaticTransferFragmentArgs(val transferType: String? = "null") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutomaticTransferFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = AutomaticTransferFragmentArgs::class.java.classLoader
            // When the key is absent, the fallback matches the constructor default, so both ways
            // of building the args agree.
            return AutomaticTransferFragmentArgs(
                if (bundle.containsKey("transferType")) bundle.getString("transferType") else "null"
            )
        }
    }
}
