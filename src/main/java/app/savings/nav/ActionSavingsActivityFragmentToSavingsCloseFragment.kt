/*
 * Navigation action to the savings close screen that hands its card id to the destination under
 * the key "cardId".
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionSavingsActivityFragmentToSavingsCloseFragment(
        val cardId: String? = "null"
): NavDirections {
    override val actionId: Int get() = R.id.action_savingsActivityFragment_to_savingsCloseFragment

    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("cardId", this.cardId)
        return bundle
    }
}
