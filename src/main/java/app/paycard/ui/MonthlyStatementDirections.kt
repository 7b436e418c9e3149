package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * From the monthly statement form to the statement it produced; the destination reads the HTML
 * summary as "monthlySummary" (ViewStatementArgs).
 */
data class MonthlyStatementDirections(val monthlySummary: String?) : NavDirections {
    override val actionId: Int = R.id.action_monthlyStatement_to_viewStatement
    override val arguments: Bundle
        get() = Bundle().apply { putString("monthlySummary", monthlySummary) }
}
