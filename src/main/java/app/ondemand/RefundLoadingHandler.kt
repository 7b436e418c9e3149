/*
 * Maps the refund loading state to the progress dialog: true shows it with the loading text, false
 * dismisses it.
 */
package app.ondemand

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

class RefundLoadingHandler(private val fragment: OnDemandRefundFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (loading) {
            fragment.showProgressDialog(R.string.loading)

        } else {
            fragment.dismissProgressDialog()
        }
    }
}
