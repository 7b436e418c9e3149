/*
 * Argument holder for the savings profile screen, rebuilt from a navigation Bundle by fromBundle.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class SavingsProfileFragmentArgs(
        val cardId: String? = "null",
        val cardNumber: String? = "null"
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavingsProfileFragmentArgs {
            // The class loader is set before reading. A missing key falls back to the text "null",
            // while a key that is present with a null value yields a real null.
            bundle.classLoader =
                    SavingsProfileFragmentArgs::class.java.classLoader
            return SavingsProfileFragmentArgs(
                    if (bundle.containsKey("cardId"))
                        bundle.getString("cardId")
                    else "null",
                    if (bundle.containsKey("cardNumber"))
                        bundle.getString("cardNumber")
                    else "null")
        }
    }
}
