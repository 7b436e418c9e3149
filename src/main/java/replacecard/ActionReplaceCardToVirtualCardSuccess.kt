/*
 * Navigation action that carries the replacement result from the replace-card screen to the
 * virtual-card success destination. The five constructor values are packed into a Bundle under
 * fixed string keys, and the receiving destination reads them back by those same keys. actionId
 * names the navigation action that a NavController follows.
 */
package replacecard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionReplaceCardToVirtualCardSuccess(
    val cardId: String? = "",
    val virtualCardFlow: Boolean = false,
    val isSupportWalletProvisioning: Boolean = false,
    val isOldCardAvailableInWallet: Boolean = false,
    val isDowngrade: Boolean = false
) : NavDirections {

    /**
     * A new Bundle is built on every read. A null cardId is stored as a null string under
     * "cardId".
     */
    override val arguments: Bundle get() =
        Bundle().apply {
            putBoolean("virtualCardFlow", virtualCardFlow)
            putBoolean("isSupportWalletProvisioning", isSupportWalletProvisioning)
            putBoolean("isOldCardAvailableInWallet", isOldCardAvailableInWallet)
            putBoolean("isDowngrade", isDowngrade)
            putString("cardId", cardId)
        }

    override val actionId: Int get() = R.id.action_replaceCard_to_virtualCardSuccess

    override fun toString(): String =
        "ActionReplaceCardToVirtualCardSuccess(virtualCardFlow=$virtualCardFlow" +
            ", isSupportWalletProvisioning=$isSupportWalletProvisioning" +
            ", isOldCardAvailableInWallet=$isOldCardAvailableInWallet" +
            ", isDowngrade=$isDowngrade, cardId=$cardId)"
}
