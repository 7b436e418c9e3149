/*
 * Callback taking a flag. When true, it opens the fragment's two-factor dialog with a lambda that
 * adds the SyroLio account. When false, it does nothing.
 */
package syrolio.listeners

import app.util2.AppConstants
import com.belrarix.rapidpay.screen.syrolio.SyroLioFragment

class TwoFactorAuthHandler(private val fragment: SyroLioFragment) :
    (Boolean) -> Unit {
    override fun invoke(needToShowTwoFactorAuth: Boolean) {
        if (needToShowTwoFactorAuth) {
            AppConstants.helper.apply {
                fragment.openTwoFactorAuthDialog(null, true) {
                    fragment.syroLioViewModel.addSyroLioAccount()
                }
            }
        }
    }
}
