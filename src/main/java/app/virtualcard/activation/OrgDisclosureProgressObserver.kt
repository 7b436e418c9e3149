/*
 * Maps a Boolean flag onto the fragment's progress dialog: true shows it with the loading text,
 * and false dismisses it.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardOrgDisclosureFragment

internal class OrgDisclosureProgressObserver(private val fragment: VirtualCardOrgDisclosureFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The value must be a non-null Boolean, or the cast fails.
        val isShowProgressDialog = p1 as Boolean
        when {
            isShowProgressDialog -> fragment.showProgressDialog(R.string.loading)
            else -> fragment.dismissProgressDialog()
        }
    }
}
