/*
 * Holds the four navigation arguments of the card activity screen and rebuilds them from a Bundle:
 * fromBundle delegates to ArgsParser, which falls back to a default for each absent key.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardActivityFragmentArgs(
    val showBottomNav: Boolean = false,
    val cardId: String? = "null",
    val isShowPreviousMonth: String? = "null",
    val isHistory: String? = "null"
    ): NavArgs {
    object ArgsParser {
        fun parseBundle(bundle: Bundle): CardActivityFragmentArgs {
            bundle.classLoader = CardActivityFragmentArgs::class.java.classLoader
            // A missing key yields false or the literal string "null", but a key that is present
            // with a null value yields a real null from getString, so callers may see either.
            return CardActivityFragmentArgs(
                showBottomNav = if (bundle.containsKey("showBottomNav"))
                    bundle.getBoolean("showBottomNav")
                else false,
                cardId = if (bundle.containsKey("cardId"))  bundle.getString("cardId")
                else "null",
                isShowPreviousMonth = if (bundle.containsKey("isShowPreviousMonth")) bundle.getString("isShowPreviousMonth")
                else "null",
                isHistory = if (bundle.containsKey("isHistory")) bundle.getString("isHistory")
                else "null"
            )
        }
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardActivityFragmentArgs {
            return ArgsParser.parseBundle(bundle)
        }
    }
}
