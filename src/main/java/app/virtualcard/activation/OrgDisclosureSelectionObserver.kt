/*
 * Moves on from the disclosure screen to the selected organisation once an unhandled selection
 * event arrives, after first clearing loading.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardOrgDisclosureFragment
import app.session.SessionState

internal class OrgDisclosureSelectionObserver(private val fragment: VirtualCardOrgDisclosureFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if ((p1 as Event<*>).contentIfNotHandled != null) {
            fragment.virtualCardOrgDisclosureViewModel.isLoading.value = false
            fragment.navigateTo(
                SelectedOrgNavDirections(
                    SessionState.profileCache.keys.toList()[fragment.virtualCardOrgDisclosureViewModel.selectedPosition].toInt()
                )
            )
        }
    }
}
