/*
 * Holds the phone number and OTP expiry passed to the OTP screen and rebuilds them from a
 * navigation Bundle.
 */
package app.melmetix.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class OtpFragmentArgs(
    val phoneNumber: String? = "null",
    val otpExpiredTime: String? = "null"
) : NavArgs {
    companion object {
        /**
         * Absent keys fall back to the text "null", but a key present with a null value gives a
         * null reference.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpFragmentArgs {
            bundle.classLoader = OtpFragmentArgs::class.java.classLoader
            @Suppress("RemoveExplicitTypeArguments")
            return OtpFragmentArgs(
                if (bundle.containsKey("phoneNumber")) bundle.getString("phoneNumber") else "null",
                if (bundle.containsKey("otpExpiredTime")) bundle.getString("otpExpiredTime") else "null"
            )
        }
    }
}
