/*
 * Holds four optional navigation arguments for the pay-card profile screen and rebuilds them from
 * a Bundle.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.google.android.gms.internal.clearcut.BundleArgsChecker

/**
 * Each default is the four-letter string null, not a Kotlin null.
 */
data class PayCardProfileFragmentArgs(
    val ssn: String? = "null",
    val expMonth: String? = "null",
    val expYear: String? = "null",
    val pin: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayCardProfileFragmentArgs {
            val __ssn : String?
            __ssn = if (BundleArgsChecker.hasArgument(bundle, "bundle", PayCardProfileFragmentArgs::class.java, "ssn")) {
                bundle.getString("ssn")
            } else {
                "null"
            }
            val __expMonth : String?
            __expMonth = if (bundle.containsKey("expMonth")) {
                bundle.getString("expMonth")
            } else {
                "null"
            }
            val __expYear : String?
            __expYear = if (bundle.containsKey("expYear")) {
                bundle.getString("expYear")
            } else {
                "null"
            }
            val __pin : String?
            __pin = if (bundle.containsKey("pin")) {
                bundle.getString("pin")
            } else {
                "null"
            }
            return PayCardProfileFragmentArgs(__ssn, __expMonth, __expYear, __pin)
        }
    }
}
