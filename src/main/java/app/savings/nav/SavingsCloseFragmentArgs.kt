/*
 * Rebuilds the close-account screen's single card id argument from a navigation Bundle.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class SavingsCloseFragmentArgs(val cardId: String? = "null") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavingsCloseFragmentArgs {
            bundle.setClassLoader(SavingsCloseFragmentArgs::class.java.classLoader)
            val __cardId : String?
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getString("cardId")
            } else {
                __cardId = "null"
            }
            return SavingsCloseFragmentArgs(__cardId)
        }
    }
}
