/*
 * Callback that locks the summary screen's confirm button by disabling it, making it unclickable
 * and tinting its background with the disabled brand colour.
 */
package app.ondemand

import androidx.core.content.ContextCompat
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ondemand.OnDemandSummaryFragment

class DisableSubmitAction(private val fragment: OnDemandSummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.onDemandSummaryFragmentBinding.confirmButton.apply {
            isEnabled = false
            isClickable = false
            // requireContext throws when the fragment is not attached, so this must run while the
            // fragment is attached.
            background.setTint(ContextCompat.getColor(fragment.requireContext(), R.color.brand_primary_disabled))
        }
    }
}
