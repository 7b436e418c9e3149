/*
 * Maps the view model's loading flag to the progress dialog: true shows it with the loading text,
 * and false dismisses it.
 */
package app.customcard.ui

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.customcard.OrderCustomCardFragment

class OrderCustomCardLoadingObserver(val f: OrderCustomCardFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (loading) {
            f.showProgressDialog(R.string.loading)
        } else {
            f.dismissProgressDialog()
        }
    }
}
