/*
 * Rebuilds the login screen's optional arguments from a Bundle. An absent email or password falls
 * back to the text "null", and an absent isMultipleSession flag falls back to false.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs
import com.google.android.gms.internal.clearcut.BundleArgsChecker

/**
 * Class LoginFragmentArgs to handle the Arguments between Fragments
 *
 */
data class LoginFragmentArgs(
    val email: String? = "null",
    val password: String? = "null",
    val isMultipleSession: Boolean = false,
) : NavArgs {

    companion object {
        /**
         * A method to fetch the passed Bundle Arguments between 2 Fragments
         * @param bundle Bundle
         * @return LoginFragmentArgs
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Email presence is checked through BundleArgsChecker, while the other two keys use
            // containsKey. A key that is present but holds null yields null rather than the "null"
            // default.
            val email = if (BundleArgsChecker.hasArgument(bundle, "bundle",
                    LoginFragmentArgs::class.java, "email")
            ) {
                bundle.getString("email")
            } else {
                "null"
            }
            val password = if (bundle.containsKey("password")) {
                bundle.getString("password")
            } else {
                "null"
            }
            val isMultipleSession = if (bundle.containsKey("isMultipleSession")) {
                bundle.getBoolean("isMultipleSession")
            } else {
                false
            }
            return LoginFragmentArgs(email, password, isMultipleSession)
        }
    }
}
