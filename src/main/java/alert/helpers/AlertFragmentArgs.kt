/*
 * Rebuilds the alert screen's arguments from a navigation Bundle, using the keys written by
 * ActionAlertPrefToAlert. carrierType is required. carrierName may be absent or null. language
 * falls back to a fixed string when its key is missing but throws when the key is present with a
 * null value.
 */
package alert.helpers

import android.os.Bundle
import androidx.navigation.NavArgs

data class AlertFragmentArgs(
    val carrierType: Int,
    val carrierName: String?,
    val language: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlertFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = AlertFragmentArgs::class.java.classLoader
            val __carrierType: Int
            if (bundle.containsKey("carrierType")) {
                __carrierType = bundle.getInt("carrierType")
            } else {
                throw IllegalArgumentException("Required argument \"carrierType\" is missing and does not have an android:defaultValue")
            }

            val __carrierName: String? = if (bundle.containsKey("carrierName")) {
                bundle.getString("carrierName")
            } else {
                null
            }

            val __language: String
            if (bundle.containsKey("language")) {
                __language = bundle.getString("language")
                    ?: throw IllegalArgumentException("Argument \"language\" is marked as non-null but was passed a null value.")
            } else {
                // A missing key yields the string "false" as the language, whereas a key holding
                // null throws in the branch above.
                __language = "false"
            }

            return AlertFragmentArgs(__carrierType, __carrierName, __language)
        }
    }
}
