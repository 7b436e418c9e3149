/*
 * Navigation arguments for the view statement screen, holding a single monthlySummary string read
 * from a Bundle.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewStatementArgs(
    val monthlySummary: String? = "null"
) : NavArgs {
    override fun toString(): String =
        "ViewStatementFragmentArgs(monthlySummary=$monthlySummary)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewStatementArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = ViewStatementArgs::class.java.classLoader
            val monthlySummary : String?
            if (bundle.containsKey("monthlySummary")) {
                monthlySummary = bundle.getString("monthlySummary")
            } else {
                monthlySummary = "null"
            }
            return ViewStatementArgs(monthlySummary)
        }
    }
}
