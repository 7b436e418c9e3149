/*
 * Requests validation methods again whenever the retry event arrives.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

internal class ActivationRetryObserver(private val fragment: VirtualCardActivationFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The event's content is not read, and its type is only checked by the cast.
        p1 as Event<*>
        fragment.virtualCardActivationViewModel.getValidationMethods()
    }
}
