package activation

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

/**
 * Once the CV2 is known, shows the form for the next step, as ActivationSubmitObserver does
 * when no CV2 is needed.
 */
internal class PinSuccessObserver(private val fragment: VirtualCardActivationFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<*>
        VirtualCardActivationFragment.updateVisibility(
            fragment,
            fragment.virtualCardActivationViewModel.getDashboardValue()
        )
        fragment.virtualCardActivationViewModel.loading.value = false
        VirtualCardActivationFragment.buildFields(fragment)
    }
}
