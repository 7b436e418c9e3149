package wallet

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the mobile wallet screen; isVirtualFlow is false unless given. */
data class MobileWalletArgs(
    val isVirtualFlow: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobileWalletArgs {
            bundle.classLoader = MobileWalletArgs::class.java.classLoader
            return MobileWalletArgs(
                if (bundle.containsKey("isVirtualFlow")) bundle.getBoolean("isVirtualFlow") else false
            )
        }
    }
}
