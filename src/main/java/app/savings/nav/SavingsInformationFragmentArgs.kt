/*
 * Rebuilds the information screen's card id and card number from a navigation Bundle.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class SavingsInformationFragmentArgs(
    val cardId: String? = "null",
    val cardNumber: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavingsInformationFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.classLoader = SavingsInformationFragmentArgs::class.java.classLoader
            // An absent key yields the text "null", while a stored null stays null.
            val cardId = if (bundle.containsKey("cardId")) bundle.getString("cardId") else "null"
            val cardNumber = if (bundle.containsKey("cardNumber")) bundle.getString("cardNumber") else "null"
            return SavingsInformationFragmentArgs(cardId, cardNumber)
        }
    }
}
