/*
 * Typed arguments for the card validation screen, rebuilt from a Bundle with the same six keys
 * that ActionAddRapidPayCardToCardValidationFragment writes.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardValidationFragmentArgs(
    val cardNumber: String? = "null",
    val cardStatus: String? = "null",
    val expMonth: String? = "null",
    val expYear: String? = "null",
    val cvv: String? = "null",
    val virtualCardFlow: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardValidationFragmentArgs = ArgsFactory.fromBundle(bundle)
    }

    object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardValidationFragmentArgs {
            bundle.setClassLoader(CardValidationFragmentArgs::class.java.classLoader)
            // A missing key yields the text "null", but a key present with a null value yields
            // Kotlin null, since getString returns the stored value.
            val cardNumber = if (bundle.containsKey("cardNumber")) bundle.getString("cardNumber") else "null"
            val cardStatus = if (bundle.containsKey("cardStatus")) bundle.getString("cardStatus") else "null"
            val expMonth = if (bundle.containsKey("expMonth")) bundle.getString("expMonth") else "null"
            val expYear = if (bundle.containsKey("expYear")) bundle.getString("expYear") else "null"
            val cvv = if (bundle.containsKey("cvv")) bundle.getString("cvv") else "null"
            // A missing flag means false.
            val virtualCardFlow = if (bundle.containsKey("virtualCardFlow")) bundle.getBoolean("virtualCardFlow") else false
            return CardValidationFragmentArgs(cardNumber, cardStatus, expMonth, expYear, cvv, virtualCardFlow)
        }
    }
}
