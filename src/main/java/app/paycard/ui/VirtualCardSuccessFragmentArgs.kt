/*
 * Holds the virtual card success screen's arguments and rebuilds them from a navigation Bundle.
 * fromBundle reads each key only when it is present. A missing boolean becomes false and a missing
 * cardId becomes an empty string, which matches the constructor defaults.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VirtualCardSuccessFragmentArgs(
    val virtualCardFlow: Boolean = false,
    val isSupportWalletProvisioning: Boolean = false,
    val isOldCardAvailableInWallet: Boolean = false,
    val isDowngrade: Boolean = false,
    val cardId: String? = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualCardSuccessFragmentArgs {
            // Points the Bundle at the app's class loader before it is read, so unparcelling does
            // not fall back to another loader.
            bundle.setClassLoader(VirtualCardSuccessFragmentArgs::class.java.classLoader)
            val virtualCardFlow =
                if (bundle.containsKey("virtualCardFlow")) bundle.getBoolean("virtualCardFlow") else false
            val isSupportWalletProvisioning = if (bundle.containsKey("isSupportWalletProvisioning"))
                bundle.getBoolean("isSupportWalletProvisioning") else false
            val isOldCardAvailableInWallet = if (bundle.containsKey("isOldCardAvailableInWallet"))
                bundle.getBoolean("isOldCardAvailableInWallet") else false
            val isDowngrade = if (bundle.containsKey("isDowngrade")) bundle.getBoolean("isDowngrade") else false
            // A key that is present but holds null yields null, which is not the same as the ""
            // used when the key is absent.
            val cardId = if (bundle.containsKey("cardId")) bundle.getString("cardId") else ""
            return VirtualCardSuccessFragmentArgs(
                virtualCardFlow, isSupportWalletProvisioning, isOldCardAvailableInWallet,
                isDowngrade, cardId
            )
        }
    }
}
