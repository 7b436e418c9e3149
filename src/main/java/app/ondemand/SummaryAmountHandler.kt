/*
 * Enables the summary confirm button only for a non-null amount that parses to a value above zero;
 * null, zero or negative amounts disable it.
 */
package app.ondemand

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ondemand.OnDemandSummaryFragment

class SummaryAmountHandler(private val fragment: OnDemandSummaryFragment) : (String?) -> Unit {
    override fun invoke(amount: String?) {
        if (amount != null) {
            // The check is strict, so an amount parsing to exactly 0 counts as invalid and keeps
            // the button disabled.
            if (AppUtils.parseAmount(amount) > 0) {
                fragment.setButtonState(R.color.brand_primary, true);
            } else {
                fragment.setButtonState(R.color.brand_primary_disabled, false);
            }
        } else {
            fragment.setButtonState(R.color.brand_primary_disabled, false);
        }
    }
}
