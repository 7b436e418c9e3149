/*
 * Rebuilds the activate-card screen's single isPreLogin argument from a Bundle for the fragment
 * that receives it.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ActivateCardFragmentArgs(
    val isPreLogin: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivateCardFragmentArgs {
            bundle.classLoader = ActivateCardFragmentArgs::class.java.classLoader
            // An absent key gives the text "null"; a present key returns its stored value as is,
            // which can still be a real null.
            return ActivateCardFragmentArgs(
                if (bundle.containsKey("isPreLogin")) {
                    bundle.getString("isPreLogin")
                } else {
                    "null"
                }
            )
        }
    }
}
