/*
 * Holds the arguments the add-card screen receives and rebuilds them from a Bundle, using a
 * default for any missing key.
 */
package app.debitcard.screen

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddDebitCardFragmentArgs(val cardNumber: String? = "null", val expMonth: String? = "null", val expYear: String? = "null", val isFromCamera: Boolean = false) : NavArgs {

    // isFromCamera is listed first in the text form and the hash.
    override fun toString(): String =
        "AddDebitCardFragmentArgs(isFromCamera=$isFromCamera, cardNumber=$cardNumber, expMonth=$expMonth, expYear=$expYear)"

    /**
     * Starts from 1 or 0 for isFromCamera and multiplies by 31 before adding each string's hash,
     * with null counting as 0; with isFromCamera true and all three strings null the result is
     * 29791.
     */
    override fun hashCode(): Int {
        var result = if (isFromCamera) 1 else 0
        result = result * 31 + (cardNumber?.hashCode() ?: 0)
        result = result * 31 + (expMonth?.hashCode() ?: 0)
        result = result * 31 + (expYear?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(_bundle: Bundle): app.debitcard.screen.AddDebitCardFragmentArgs {
            // Set before reading, so any unparcelling of the Bundle uses this class's loader.
            _bundle.classLoader = AddDebitCardFragmentArgs::class.java.classLoader
            val isFromCamera: Boolean
            if (_bundle.containsKey("isFromCamera")) {
                isFromCamera = _bundle.getBoolean("isFromCamera")
            } else {
                isFromCamera = false

            }
            val cardNumber: String?
            if (_bundle.containsKey("cardNumber")) {
                cardNumber = _bundle.getString("cardNumber")
            } else {
                cardNumber = "null"

            }
            val expMonth: String?
            if (_bundle.containsKey("expMonth")) {
                expMonth = _bundle.getString("expMonth")
            } else {
                expMonth = "null"

            }
            val expYear: String?
            if (_bundle.containsKey("expYear")) {
                expYear = _bundle.getString("expYear")
            } else {
                expYear = "null"

            }
            // Values are read in a different order from the constructor parameters, so they are
            // passed by position as cardNumber, expMonth, expYear, isFromCamera.
            return app.debitcard.screen.AddDebitCardFragmentArgs(cardNumber, expMonth, expYear, isFromCamera)
        }
    }

}
