/*
 * Shows the calculated-rate explanation as an HTML dialog with an empty title and an OK button.
 * Its callback, NoOpAction, adds no action of its own.
 */
package app.ondemand

import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ondemand.OnDemandDetailFragment

class CalculatedRateDialogAction(
    private val detailFragment: OnDemandDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        AppConstants.AppUtils.showHtmlDialog(
            detailFragment.requireContext(),
            "",
            detailFragment.resources.getString(R.string.calculated_rate_popup),
            detailFragment.resources.getString(R.string.ok),
            NoOpAction
        )
    }
}
