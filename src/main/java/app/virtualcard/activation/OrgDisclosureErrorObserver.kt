/*
 * Shows a disclosure error message in a snackbar and stops loading, but only for error events
 * whose content has not been handled yet.
 */
package app.virtualcard.activation

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardOrgDisclosureFragment

internal class OrgDisclosureErrorObserver(private val fragment: VirtualCardOrgDisclosureFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ((p1 as Event<*>).contentIfNotHandled as String?)?.let {
            fragment.virtualCardOrgDisclosureViewModel.isLoading.value = false
            AppUtils.showSnackbar(
                fragment.requireView(),
                it
            )
        }
    }
}
