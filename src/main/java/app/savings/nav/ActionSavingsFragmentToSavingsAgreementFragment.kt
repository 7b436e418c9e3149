package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionSavingsFragmentToSavingsAgreementFragment(
    val cardId: String? = "null",
    val cardNumber: String? = "null",
    val issuingBankId: String? = "null"
) : NavDirections {
    override val actionId: Int = R.id.action_savingsFragment_to_savingsAgreementFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("cardId", cardId)
            putString("cardNumber", cardNumber)
            // All three keys are always written, even when the value is null.
            putString("issuingBankId", issuingBankId)
        }
}
