/*
 * Navigation action to the savings transaction screen. The currency is required and non-null, and
 * is written under the key "currency" on each read of arguments.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionSavingsActivityFragmentToSavingsTransactionFragment(
        val currency: String
): NavDirections {
    override val actionId: Int get() = R.id.action_savingsActivityFragment_to_savingsTransactionFragment

    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("currency", this.currency)
        return bundle
    }
}
