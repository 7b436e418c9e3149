/*
 * Typed arguments for the register-device screen, read from a navigation Bundle. Each key falls
 * back to its default only when absent, so a key present with a null string yields Kotlin null,
 * not the text "null".
 */
package app.registerdevice

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterDeviceFragmentArgs(
    val email: String? = "null",
    val password: String? = "null",
    val twoFactorAuthFlow: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterDeviceFragmentArgs {
            bundle.setClassLoader(RegisterDeviceFragmentArgs::class.java.classLoader)
            // Example: a Bundle holding only email "a@b" gives email "a@b", password "null" and
            // twoFactorAuthFlow false.
            return RegisterDeviceFragmentArgs(
                email = if (bundle.containsKey("email")) bundle.getString("email") else "null",
                password = if (bundle.containsKey("password")) bundle.getString("password") else "null",
                twoFactorAuthFlow = if (bundle.containsKey("twoFactorAuthFlow")) bundle.getBoolean("twoFactorAuthFlow") else false
            )
        }
    }
}
