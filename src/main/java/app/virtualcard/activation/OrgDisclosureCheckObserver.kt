/*
 * Ties the continue button to the disclosure acknowledgement flag, so the button can be clicked,
 * is enabled and is tinted with the brand colour only while the flag is true.
 */
package app.virtualcard.activation

import androidx.core.content.ContextCompat
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardOrgDisclosureFragment

internal class OrgDisclosureCheckObserver(private val fragment: VirtualCardOrgDisclosureFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val isAcknowledged = p1 as Boolean
        fragment.virtualCardOrgDisclosureFragmentBinding.continueButton.apply {
            isClickable = isAcknowledged
            isEnabled = isAcknowledged

            // Without this tint the disabled button would look the same as the enabled one,
            // because enabling alone does not change the background colour.
            this.background.setTint(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    if (isAcknowledged) R.color.brand_primary else R.color.brand_primary_disabled
                )
            )
        }
    }
}
