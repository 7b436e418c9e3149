/*
 * Rebuilds the statement viewer's summary argument from a navigation Bundle, matching the key
 * written by its NavDirections.
 */
package app.savings.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewSavingsStatementFragmentArgs(val savingsSummary: String? = "null") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewSavingsStatementFragmentArgs {
            bundle.setClassLoader(ViewSavingsStatementFragmentArgs::class.java.classLoader)
            val __savingsSummary : String?
            if (bundle.containsKey("savingsSummary")) {
                __savingsSummary = bundle.getString("savingsSummary")
            } else {
                __savingsSummary = "null"
            }
            return ViewSavingsStatementFragmentArgs(__savingsSummary)
        }
    }
}
