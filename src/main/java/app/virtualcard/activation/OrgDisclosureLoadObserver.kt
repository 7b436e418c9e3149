/*
 * Starts the disclosure view model's progress when a load event arrives with content that has not
 * been handled yet.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardOrgDisclosureFragment

internal class OrgDisclosureLoadObserver(private val fragment: VirtualCardOrgDisclosureFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if ((p1 as Event<*>).contentIfNotHandled != null) {
            fragment.virtualCardOrgDisclosureViewModel.startProgress()
        }
    }
}
