/*
 * Describes the navigation from card validation to the virtual-card success screen, carrying four
 * flags and a card id. Each read of arguments builds a new Bundle under fixed key names, and the
 * destination must read them by those same names.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionCardvalidationToVirtualCardSuccess(
    val virtualCardFlow: Boolean = false,
    val isSupportWalletProvisioning: Boolean = false,
    val isOldCardAvailableInWallet: Boolean = false,
    val isDowngrade: Boolean = false,
    val cardId: String? = ""
) : NavDirections {
    override val actionId: Int = R.id.action_cardvalidation_to_virtualCardSuccess

    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("virtualCardFlow", virtualCardFlow)
            putBoolean("isSupportWalletProvisioning", isSupportWalletProvisioning)
            putBoolean("isOldCardAvailableInWallet", isOldCardAvailableInWallet)
            putBoolean("isDowngrade", isDowngrade)
            putString("cardId", cardId)
        }
}
