/*
 * Back button handler that passes the tap to the host activity's standard back handling.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

class OnBackClick internal constructor(private val fragment: VirtualCardActivationFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
