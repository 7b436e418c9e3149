/*
 * Refreshes the rapid card account details and then starts progress, only when the activation
 * event still carries unhandled content.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

internal class ActivationResultObserver(private val fragment: VirtualCardActivationFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The event's content is not used as data, only as a signal that it has not been handled
        // yet.
        if ((p1 as Event<*>).contentIfNotHandled != null) {
            fragment.virtualCardActivationViewModel.updateRapidCardAccountDetails()
            fragment.virtualCardActivationViewModel.startProgress()
        }
    }
}
