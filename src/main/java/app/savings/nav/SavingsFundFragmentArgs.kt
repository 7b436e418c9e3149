/*
 * Reads the fund screen's card id and card number back out of a navigation Bundle.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class SavingsFundFragmentArgs(
    val cardId: String? = "null",
    val cardNumber: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavingsFundFragmentArgs {
            bundle.classLoader = SavingsFundFragmentArgs::class.java.classLoader
            // A missing key gives the text "null", while a key present with a null value gives
            // null.
            val cardId = if (bundle.containsKey("cardId")) bundle.getString("cardId") else "null"
            val cardNumber = if (bundle.containsKey("cardNumber")) bundle.getString("cardNumber") else "null"
            return SavingsFundFragmentArgs(cardId, cardNumber)
        }
    }
}
