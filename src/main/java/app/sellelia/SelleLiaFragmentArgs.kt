/*
 * Rebuilds the SelleLia screen's navigation arguments from a Bundle. When the argument check
 * reports divisionKey as absent, it uses the four-letter text "null" and not a null reference.
 */
package app.sellelia

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelleLiaFragmentArgs(val divisionKey:String? = "null") :NavArgs{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelleLiaFragmentArgs {
            val returnVal = SelleLiaFragmentArgs(
                    if (com.google.android.gms.internal.clearcut.BundleArgsChecker.hasArgument(bundle, "bundle", SelleLiaFragmentArgs::class.java, "divisionKey")) {
                        // A null stored under this key still comes through, since divisionKey is
                        // nullable.
                        bundle.getString("divisionKey")
                    } else {
                        "null"
                    }
            )
            return returnVal
        }
    }
}
