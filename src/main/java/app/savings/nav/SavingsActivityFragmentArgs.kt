/*
 * Argument holder for the savings activity screen, rebuilt from a navigation Bundle by fromBundle.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class SavingsActivityFragmentArgs(
        val cardId: String? = "null",
        val cardNumber: String? = "null"
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavingsActivityFragmentArgs {
            // The class loader is set before reading. A missing key falls back to the text "null",
            // while a key that is present with a null value yields a real null.
            bundle.classLoader =
                    SavingsActivityFragmentArgs::class.java.classLoader
            return SavingsActivityFragmentArgs(
                    if (bundle.containsKey("cardId"))
                        bundle.getString("cardId")
                    else "null",
                    if (bundle.containsKey("cardNumber"))
                        bundle.getString("cardNumber")
                    else "null")
        }
    }
}
