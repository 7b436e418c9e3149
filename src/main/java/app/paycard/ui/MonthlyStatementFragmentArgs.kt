/*
 * Rebuilds the monthly statement screen's card id, issuing bank id and card type from a Bundle,
 * checking each key on its own so a missing key does not affect the others.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class MonthlyStatementFragmentArgs(
    val cardId: String? = "null",
    val IssuingBankId: String? = "null",
    val cardType: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthlyStatementFragmentArgs {
            bundle.classLoader = MonthlyStatementFragmentArgs::class.java.classLoader
            // Each absent key falls back to the text "null", while a key stored with a null value
            // yields a real null, so callers may see either one.
            return MonthlyStatementFragmentArgs(
                if (bundle.containsKey("cardId")) {
                    bundle.getString("cardId")
                } else {
                    "null"
                }, if (bundle.containsKey("IssuingBankId")) {
                    bundle.getString("IssuingBankId")
                } else {
                    "null"
                }, if (bundle.containsKey("cardType")) {
                    bundle.getString("cardType")
                } else {
                    "null"
                }
            )
        }
    }
}
