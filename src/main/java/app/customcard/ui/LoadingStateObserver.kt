/*
 * Mirrors a loading flag onto the fragment's progress dialog. It takes a plain Boolean rather than
 * an Event, so every value it receives is applied.
 */
package app.customcard.ui

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment

class LoadingStateObserver(
    val fragment: CustomCardMainFragment
) : (Boolean) -> Unit {
    
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            fragment.showProgressDialog(R.string.loading)
        } else {
            fragment.dismissProgressDialog()
        }
    }
}
