/*
 * Opens the fragment's two-factor authentication dialog when asked to, and gives the dialog a
 * ViewModelRefreshAction for the same fragment.
 */
package app.autotransfer

import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment

internal class TwoFactorAuthPromptListener(private val fragment: AutomaticTransferFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(needToShowTwoFactorAuth: Boolean) {
        // A false value does nothing, so the listener only ever opens the dialog and never closes
        // it.
        if (needToShowTwoFactorAuth) {
            fragment.openTwoFactorAuthDialog(null, true, ViewModelRefreshAction(fragment))
        }
    }
}
