/*
 * Navigation arguments for the reset-password fragment, with two send flags and an email, rebuilt
 * from a Bundle by fromBundle. Any key missing from the bundle falls back to the same default the
 * constructor uses.
 */
package app.resetpwd

import android.os.Bundle
import androidx.navigation.NavArgs

data class TelsaRelFragmentArgs(
    val isSendEmail: Boolean = false,
    val isSendSMS: Boolean = false,
    val email: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TelsaRelFragmentArgs {
            // The class loader is set before any value is read, so every read below uses this
            // class's loader.
            bundle.classLoader = TelsaRelFragmentArgs::class.java.classLoader
            // Example: a bundle holding only isSendSMS=true gives (isSendEmail=false,
            // isSendSMS=true, email="").
            return TelsaRelFragmentArgs(
                if (bundle.containsKey("isSendEmail")) {
                    val `__value` = bundle.getBoolean("isSendEmail")
                    `__value`
                } else {
                    false
                },
                if (bundle.containsKey("isSendSMS")) {
                    val `__value` = bundle.getBoolean("isSendSMS")
                    `__value`
                } else {
                    false
                },
                if (bundle.containsKey("email")) {
                    val `__value` : String?
                    `__value` = bundle.getString("email")
                    // A key that is present but holds null throws instead of falling back to "",
                    // so a missing email and a null email are treated differently.
                    if (`__value` == null) {
                        throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                    }
                    `__value`
                } else {
                    ""
                })
        }
    }
}
