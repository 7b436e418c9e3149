/*
 * Starts the activation flow by loading account details each time the event arrives, without
 * reading the event's content.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

internal class ActivationStartObserver(private val fragment: VirtualCardActivationFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<*>
        fragment.virtualCardActivationViewModel.getAccountDetails()
    }
}
