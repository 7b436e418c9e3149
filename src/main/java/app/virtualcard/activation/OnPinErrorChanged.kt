/*
 * Passes a PIN error resource id, possibly null, to showError for the fragment's amount layout.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

class OnPinErrorChanged internal constructor(private val fragment: VirtualCardActivationFragment) : (Int?) -> Unit {
    override fun invoke(resId: Int?) {
        VirtualCardActivationFragment.showError(fragment, fragment.virtualCardActivationFragmentBinding.amountLayout,
            resId
        )
    }
}
