/*
 * Argument holder for the statement screen, rebuilt from a navigation Bundle by fromBundle, with
 * card number first and card id second.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class SavingsStatementFragmentArgs(
        val cardNumber: String? = "null",
        val cardId: String? = "null"
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavingsStatementFragmentArgs {
            // The class loader is set before reading. A missing key gives the text "null", while a
            // key that is present with a null value yields a real null.
            bundle.classLoader =
                    SavingsStatementFragmentArgs::class.java.classLoader
            return SavingsStatementFragmentArgs(
                    if (bundle.containsKey("cardNumber"))
                        bundle.getString("cardNumber")
                    else "null",
                    if (bundle.containsKey("cardId"))
                        bundle.getString("cardId")
                    else "null")
        }
    }
}
