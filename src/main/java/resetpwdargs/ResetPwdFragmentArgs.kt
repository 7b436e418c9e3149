/*
 * Reads the reset-password screen's arguments. If a key is missing, its field gets the text
 * "null"; if the key is present with a null value, the field gets a real null.
 */
package resetpwdargs

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetPwdFragmentArgs(
    val email: String? = "null",
    val securityQuestion: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPwdFragmentArgs {
            bundle.setClassLoader(ResetPwdFragmentArgs::class.java.classLoader)
            return ResetPwdFragmentArgs(
                if (bundle.containsKey("email")) bundle.getString("email") else "null",
                if (bundle.containsKey("securityQuestion")) bundle.getString("securityQuestion") else "null"
            )
        }
    }
}
