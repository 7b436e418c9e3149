package activation

import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

/**
 * Shows the given error resource, or null, on the confirm PIN field.
 */
internal class ConfirmPinErrorObserver(private val fragment: VirtualCardActivationFragment) : (Int?) -> Unit {
    override fun invoke(resId: Int?) {
        VirtualCardActivationFragment.showError(fragment, fragment.virtualCardActivationFragmentBinding.confirmLayout,
            resId
        )
    }
}
