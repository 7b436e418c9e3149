/*
 * Reads the expandable FAQ screen's arguments from a navigation bundle into a FaqArguments; the
 * topic id travels under the key "id" and fills cardTypeId.
 */
package faq.navigation

import android.os.Bundle

/**
 * Arguments of the expandable FAQ screen, read under the keys FaqToExpandableFaqDirections writes.
 */
data class FaqArguments(val cardTypeId: Int, val title: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FaqArguments {
            bundle.classLoader = FaqArguments::class.java.classLoader
            // Both keys must be present, or require throws IllegalArgumentException; a present
            // title holding null fails the requireNotNull below.
            require(bundle.containsKey("id")) { "Required argument \"id\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("title")) { "Required argument \"title\" is missing and does not have an android:defaultValue" }
            val title = requireNotNull(bundle.getString("title")) { "Argument \"title\" is marked as non-null but was passed a null value." }
            return FaqArguments(bundle.getInt("id"), title)
        }
    }
}
