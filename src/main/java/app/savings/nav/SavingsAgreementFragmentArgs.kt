/*
 * Rebuilds the savings agreement screen's three string arguments from a navigation Bundle. Each
 * key falls back on its own to the text "null" when it is absent.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class SavingsAgreementFragmentArgs(
    val cardId: String? = "null",
    val cardNumber: String? = "null",
    val issuingBankId: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavingsAgreementFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read.
            bundle.setClassLoader(SavingsAgreementFragmentArgs::class.java.classLoader)
            val __cardId : String?
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getString("cardId")
            } else {
                __cardId = "null"
            }
            val __cardNumber : String?
            if (bundle.containsKey("cardNumber")) {
                __cardNumber = bundle.getString("cardNumber")
            } else {
                __cardNumber = "null"
            }
            val __issuingBankId : String?
            if (bundle.containsKey("issuingBankId")) {
                __issuingBankId = bundle.getString("issuingBankId")
            } else {
                __issuingBankId = "null"
            }
            return SavingsAgreementFragmentArgs(__cardId, __cardNumber, __issuingBankId)
        }
    }
}
