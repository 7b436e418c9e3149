/*
 * When invoked, navigates from the virtual card success screen to the mobile wallet screen,
 * passing true as its one argument.
 */
package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.VirtualCardSuccessFragment

/** Navigation callback for VirtualCardSuccessFragment. */
class VirtualCardSuccessNavCallback(
    private val fragment: VirtualCardSuccessFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateTo(VirtualCardSuccessToMobileWalletDirections(true))
    }
}
