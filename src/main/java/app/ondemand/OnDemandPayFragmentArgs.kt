/*
 * Typed arguments for the on-demand pay fragment, rebuilt from a navigation Bundle by fromBundle:
 * amount is required and non-null, while isSameDayAch falls back to false when absent.
 */
package app.ondemand

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnDemandPayFragmentArgs(
    @JvmField
    val amount: String,
    @JvmField
    val isSameDayAch: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnDemandPayFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = OnDemandPayFragmentArgs::class.java.classLoader
            val __isSameDayAch: Boolean
            // An absent isSameDayAch key yields false, the same as the constructor default.
            if (bundle.containsKey("isSameDayAch")) {
                __isSameDayAch = bundle.getBoolean("isSameDayAch")
            } else {
                __isSameDayAch = false
            }
            val __amount : String?
            if (bundle.containsKey("amount")) {
                __amount = bundle.getString("amount")
                // A key that is present but holds null is rejected, because amount cannot be null.
                if (__amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing amount key is an error since it has no default.
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            return OnDemandPayFragmentArgs(__amount, __isSameDayAch)
        }
    }
}
